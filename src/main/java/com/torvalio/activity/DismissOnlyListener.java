/*
 * Dialog click handler that just dismisses the dialog, whichever button was pressed, leaving
 * ScanAppActivity as it is.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {
	final ScanAppActivity activity;

	DismissOnlyListener(ScanAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
