/*
 * Handles the close button by dismissing the day picker dialog without changing trafficEndDay.
 */
package com.torvalio.activity;

import android.view.View;

class PackageTrafficCloseListener implements View.OnClickListener {
	
	final PackageTrafficActivity activity;
	
	PackageTrafficCloseListener(PackageTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dayDialog.dismiss();
	}
}
