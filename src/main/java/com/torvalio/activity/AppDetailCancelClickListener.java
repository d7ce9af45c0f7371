/*
 * Click handler that only dismisses the AppDetailDialog it was built with; the ScanAppActivity it
 * holds is not touched.
 */
package com.torvalio.activity;

import android.view.View;

import com.torvalio.view.AppDetailDialog;

class AppDetailCancelClickListener implements View.OnClickListener {
	private final AppDetailDialog dialog;
	final ScanAppActivity activity;

	AppDetailCancelClickListener(ScanAppActivity activity, AppDetailDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
