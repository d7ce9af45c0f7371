/*
 * Dialog click handler with an empty body: the button press changes nothing in SettingActivity.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	CancelClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
