/*
 * Cancel handler for a SettingActivity dialog; its empty body means cancelling triggers no further
 * action.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnCancelListener {
	final SettingActivity activity;

	NoOpCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
