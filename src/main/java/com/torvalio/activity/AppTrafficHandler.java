/*
 * Handles messages for the app traffic manager screen. Message 0 removes the entry whose package
 * name is in msg.obj. It searches secondList first and falls back to firstList. It then drops the
 * same entry from items, queues operation 1 for it through OperationSyncer, and refreshes the
 * adapter of the list it came from. Message 1 only redraws both lists. The no-argument Handler
 * constructor binds this handler to the looper of the thread that created it, so list changes and
 * adapter notifications run there.
 */
package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;

import com.torvalio.scan.OperationSyncer;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.proto.Logger;

import java.util.List;

class AppTrafficHandler extends Handler {
	final AppTrafficManagerActivity owner;

	AppTrafficHandler(AppTrafficManagerActivity activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// If msg.obj is not a String, the cast fails. The exception is caught and logged
			// below, and the message is dropped.
			try {
				// msg.obj must be a package name; the entry of that package is taken.
				final String packageName = (String) msg.obj;
				Logger.debug("packageName: " + packageName);
				AppTraffic appTraffic = null;
				boolean found = false;

				// The entry is removed inside the for-each, but break follows at once, so the
				// iterator never advances after the change and no ConcurrentModificationException
				// arises.
				for (AppTraffic item : (List<AppTraffic>) owner.secondList) {
					if (item.getPackageName().equals(packageName)) {
						appTraffic = item;
						owner.secondList.remove(appTraffic);
						found = true;
						break;
					}
				}
				if (found) {
					owner.items.remove(appTraffic);
					OperationSyncer.enqueueOperation(owner.context, appTraffic,
							1);
					owner.secondAdapter.notifyDataSetChanged();
				} else {
					for (AppTraffic item : (List<AppTraffic>) owner.firstList) {
						if (item.getPackageName().equals(packageName)) {
							appTraffic = item;
							owner.firstList.remove(appTraffic);
							break;
						}
					}
					// When the name matches neither list, appTraffic stays null and nothing is
					// removed, queued or refreshed.
					if (appTraffic != null) {
						owner.items.remove(appTraffic);
						OperationSyncer.enqueueOperation(owner.context, appTraffic,
								1);
						owner.firstAdapter.notifyDataSetChanged();
					}
				}
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
			break;
		// Redraws both lists without touching their data.
		case 1:
			owner.firstAdapter.notifyDataSetChanged();
			owner.secondAdapter.notifyDataSetChanged();
			break;
		}
	}
}
