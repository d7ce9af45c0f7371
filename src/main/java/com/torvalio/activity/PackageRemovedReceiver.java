/*
 * Relays the package-remove broadcast to the day-traffic activity's handler as message 0 carrying
 * the package name, and sets the changed flag on the appmanage AppListAdapter.
 */
package com.torvalio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class PackageRemovedReceiver extends BroadcastReceiver {
	
	final DayTrafficActivity activity;
	
	PackageRemovedReceiver(DayTrafficActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent) {
			return;
		}
		// Other actions are ignored.
		if (intent.getAction().equals("com.torvalio.activity.package_remove")) {
			Message msg = activity.handler.obtainMessage(0,
					intent.getStringExtra("packageName"));
			activity.handler.sendMessage(msg);
			com.torvalio.appmanage.AppListAdapter.changed = true;
		} 
	}
}
