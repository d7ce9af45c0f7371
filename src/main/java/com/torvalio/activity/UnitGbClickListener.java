/*
 * Sets one of two unit fields to gigabytes, 1024^3 = 1073741824 bytes, and closes the unit popup
 * if it is showing. A view tagged "1" sets inputUnitBytes and the first label; any other tag sets
 * unitBytes and the second label.
 */
package com.torvalio.activity;

import android.view.View;

class UnitGbClickListener implements View.OnClickListener {
	
	final PackageTrafficActivity activity;
	private final View view;
	
	UnitGbClickListener(PackageTrafficActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (view.getTag().equals("1")) {
			activity.unitLabel1.setText("GB");
			activity.inputUnitBytes = 1073741824L;
		} else {
			activity.unitLabel2.setText("GB");
			activity.unitBytes = 1073741824L;
		}
		if (activity.unitPopup != null && activity.unitPopup.isShowing())
			activity.unitPopup.dismiss();
	}
}
