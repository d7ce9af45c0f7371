package com.torvalio.activity;

import android.content.DialogInterface;

import com.torvalio.AppConfig;

/**
 * Picks the download address and starts the test, but does nothing while a test is running.
 */
class StartSpeedTestListener implements DialogInterface.OnClickListener {
	final TestSpeedActivity activity;

	StartSpeedTestListener(TestSpeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.isTesting)
			return;

		// The reference comparison with "0" is true only for the same string instance.
		if ((AppConfig.downloadUrl == null) || (AppConfig.downloadUrl == "0") || (!AppConfig.downloadUrlAvailable)) {
			activity.downloadUrl = "http://download.example/speedtest.zip";
		} else {
			activity.downloadUrl = AppConfig.downloadUrl;
		}

		activity.showStartProgress();
	}

}
