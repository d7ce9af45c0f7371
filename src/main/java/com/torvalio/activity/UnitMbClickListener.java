/*
 * Sets one of two unit fields to megabytes, 1024^2 = 1048576 bytes, and closes the unit popup if
 * it is showing. A view tagged "1" sets inputUnitBytes and the first label; any other tag sets
 * unitBytes and the second label.
 */
package com.torvalio.activity;

import android.view.View;

class UnitMbClickListener implements View.OnClickListener {
	
	final PackageTrafficActivity activity;
	private final View view;
	
	UnitMbClickListener(PackageTrafficActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (view.getTag().equals("1")) {
			activity.unitLabel1.setText("MB");
			activity.inputUnitBytes = 1048576L;
		} else {
			activity.unitLabel2.setText("MB");
			activity.unitBytes = 1048576L;
		}
		if (activity.unitPopup != null && activity.unitPopup.isShowing())
			activity.unitPopup.dismiss();
	}
}
