/*
 * Calls the activity's downloadFile with downloadUrl on its own thread, or does nothing if
 * AppConfig.stopRequested is already set when the thread starts.
 */
package com.torvalio.activity;

import com.torvalio.AppConfig;
import com.bravidor.core.proto.Logger;

class DownloadStarter extends Thread {

	final TestSpeedHandler handler;

	DownloadStarter(TestSpeedHandler handler) {
		this.handler = handler;
	}

	public void run() {
		if (!AppConfig.stopRequested) {
			Logger.info("download()");
			this.handler.activity
					.downloadFile(this.handler.activity.downloadUrl);
		}
	}
}
