/*
 * Stores the reported total in MainActivity.usedTraffic, the used figure that MainUiHandler's
 * traffic summary compares against savedTraffic.
 */
package com.torvalio.activity;

import com.bravidor.api.LongCallback;

class TotalSizeCallback implements LongCallback {
	
	final MainActivity activity;
	
	TotalSizeCallback(MainActivity whichActivity) {
		activity = whichActivity;
	}

	@Override
	public void onResult(long totalSize) {
		activity.usedTraffic = totalSize;
	}
}
