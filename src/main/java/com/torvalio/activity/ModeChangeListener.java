/*
 * Stores a received int in AppConfig. A result of 1 turns modeEnabled on, any other value turns it
 * off, and modeLoaded is set either way.
 */
package com.torvalio.activity;

import com.torvalio.AppConfig;
import com.bravidor.api.IntCallback;

class ModeChangeListener implements IntCallback {
	final LoadingActivity owner;

	ModeChangeListener(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void onResult(int i) {
		AppConfig.modeEnabled = i == 1;
		AppConfig.modeLoaded = true;
	}
}
