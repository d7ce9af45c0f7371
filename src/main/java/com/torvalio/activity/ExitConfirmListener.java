/*
 * Dialog click handler that dismisses the dialog first and then finishes ScanAppActivity,
 * whichever button was pressed.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ScanAppActivity activity;

	ExitConfirmListener(ScanAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}

}
