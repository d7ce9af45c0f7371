package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;

import com.torvalio.scan.OperationSyncer;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.proto.Logger;

import java.util.Iterator;

/**
 * Unroot state handler for an installed APK package removal
 * 
 */
class PackageRemovedHandler extends Handler {
	final TrafficManagerUnrootActivity activity;
	
	/**
	 * Keeps the activity whose packageList and adapter are updated when a package is removed.
	 */
	PackageRemovedHandler(TrafficManagerUnrootActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				String packageName = (String) msg.obj;
				Logger.debug("packageName: " + packageName);
				Iterator it = activity.packageList.iterator();
				while (it.hasNext()) {
					AppTraffic item = (AppTraffic) it.next();
					// Only the entry of the removed package is dropped; at most one entry is removed
					// per message.
					if (item.getPackageName().equals(packageName)) {
						// Removing through the list while iterating is only tolerated because the
						// loop breaks right after.
						activity.packageList.remove(item);
						// Queues the removed entry under operation code 1 for syncing.
						OperationSyncer.enqueueOperation(activity.context, item, 1);
						activity.adapter.notifyDataSetChanged();
						break;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		default:
		}
	}
}
