/*
 * Handles UI-thread messages for the day-traffic screen. Message 0 carries a removed package name
 * and drops that package's entry from the tab lists and the full item list, queuing an operation
 * for it through OperationSyncer. Message 1 only refreshes both tab adapters.
 */
package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;

import com.torvalio.scan.OperationSyncer;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.proto.Logger;

import java.util.Iterator;

/**
 *	This class handles the renewal of the package list when the user's apk package is deleted
 * 
 */
class DayTrafficHandler extends Handler {

	final DayTrafficActivity activity;
	
	DayTrafficHandler(DayTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				String packageName = (String) msg.obj;
				Logger.debug("packageName: " + packageName);
				// The limited list is searched first; a match there returns at once, so the other
				// list is not searched.
				Iterator it = activity.secondList.iterator();
				while (it.hasNext()) {
					AppTraffic item = (AppTraffic) it.next();
					// Only the entry of the removed package is dropped.
					if (item.getPackageName().equals(packageName)) {
						// The loop must stop right after this remove, since the iterator cannot be
						// advanced once the list has changed.
						activity.secondList.remove(item);
						activity.items.remove(item);
						OperationSyncer.enqueueOperation(activity.context, item, 1);
						activity.secondAdapter.notifyDataSetChanged();
						return;
					}
				}
				it = activity.firstList.iterator();
				while (it.hasNext()) {
					AppTraffic item = (AppTraffic) it.next();
					if (item.getPackageName().equals(packageName)) {
						activity.firstList.remove(item);
						activity.items.remove(item);
						OperationSyncer.enqueueOperation(activity.context, item, 1);
						activity.firstAdapter.notifyDataSetChanged();
						break;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 1:
			activity.firstAdapter.notifyDataSetChanged();
			activity.secondAdapter.notifyDataSetChanged();
			break;
		default:
		}
	}

	
}
