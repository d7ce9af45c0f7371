package com.torvalio.activity;

import android.content.DialogInterface;

/**
 * Does nothing when the dialog is cancelled.
 */
class CancelDialogListener2 implements DialogInterface.OnCancelListener {
	final SettingActivity activity;

	CancelDialogListener2(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
