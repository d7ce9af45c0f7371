/*
 * Receives the used traffic value and stores it before initViews runs, so the views are built from
 * it. The progress dialog is closed last.
 */
package com.torvalio.activity;

import com.bravidor.api.LongCallback;

class PackageTrafficUpdateListener implements LongCallback {

	final PackageTrafficActivity activity;
	
	PackageTrafficUpdateListener(PackageTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(long result) {
		activity.usedTraffic = result;
		activity.initViews();
		activity.dismissProgressDialog();
	}
}
