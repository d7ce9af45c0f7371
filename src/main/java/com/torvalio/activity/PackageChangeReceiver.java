package com.torvalio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * Handles the activity's own package remove and install broadcasts.
 */
class PackageChangeReceiver extends BroadcastReceiver {
	final ScanAppActivity activity;
	
	PackageChangeReceiver(ScanAppActivity activity) {
		this.activity = activity;
	}

	private void handleInstall(Intent intent) {
		// Run by scanHandler on the UI thread, where the adapter reads the list it changes.
		this.activity.scanHandler.post(new PackageInstallThread(this, intent));
	}
	

	/**
	 * intent.getAction() must not be null, or the comparison throws.
	 */
	public void onReceive(Context context, Intent intent) {
		if (intent == null)
			return;

		// Removal is posted straight to the handler; install, which needs a package lookup, is
		// posted to it as a task.
		if (intent.getAction().equals("com.torvalio.activity.package_remove")) {
			Message msg = this.activity.scanHandler.obtainMessage(5,
					intent.getStringExtra("packageName"));
			this.activity.scanHandler.sendMessage(msg);
		} else if (intent.getAction().equals("com.torvalio.activity.package_install")) {
			handleInstall(intent);
		}
	}

}
