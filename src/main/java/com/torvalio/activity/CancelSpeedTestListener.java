/*
 * Handles cancelling a dialog in TestSpeedActivity with an empty body, so cancelling changes no
 * activity state.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class CancelSpeedTestListener implements DialogInterface.OnCancelListener {
	final TestSpeedActivity activity;

	CancelSpeedTestListener(TestSpeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
