/*
 * Listens for the app's own package_remove broadcast. It forwards the removed package name to the
 * activity's handler as message 0 and sets the static AppListAdapter.changed flag.
 */
package com.torvalio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.torvalio.appmanage.AppListAdapter;

class PackageRemoveReceiver extends BroadcastReceiver {
	
	final AppTrafficManagerActivity activity;
	
	PackageRemoveReceiver(AppTrafficManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The null check must come first because getAction is called on the intent.
		if (intent != null && intent.getAction().equals("com.torvalio.activity.package_remove")) {
			Message msg = activity.handler.obtainMessage(0, intent.getStringExtra("packageName"));
			activity.handler.sendMessage(msg);
			AppListAdapter.changed = true;
		}
	}
}
