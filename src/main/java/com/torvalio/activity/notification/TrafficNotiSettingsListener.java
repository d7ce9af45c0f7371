/*
 * Handles the warning's positive button: it dismisses the dialog, opens the system wireless
 * settings screen, and finishes the activity.
 */
package com.torvalio.activity.notification;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开无线网络设置的监听器。
 */
class TrafficNotiSettingsListener implements DialogInterface.OnClickListener {
	
	final TrafficNotiActivity activity;

	TrafficNotiSettingsListener(TrafficNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		Intent intent = new Intent();
		// The new-task flag starts the settings screen in its own task, apart from this activity,
		// which finishes right after.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);

		activity.finish();
	}

}
