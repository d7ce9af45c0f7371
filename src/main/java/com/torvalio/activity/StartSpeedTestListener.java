/*
 * Starts a speed test from a dialog click unless one is already running, first choosing the
 * download URL.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

import com.torvalio.AppConfig;

class StartSpeedTestListener implements DialogInterface.OnClickListener {
	final TestSpeedActivity activity;

	StartSpeedTestListener(TestSpeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.isTesting)
			return;

		// The fixed fallback is used when the configured URL is null, the string "0", or flagged
		// unavailable.
		if ((AppConfig.downloadUrl == null) || ("0".equals(AppConfig.downloadUrl)) || (!AppConfig.downloadUrlAvailable)) {
			activity.downloadUrl = "http://download.example/speedtest.zip";
		} else {
			activity.downloadUrl = AppConfig.downloadUrl;
		}

		activity.showStartProgress();
	}

}
