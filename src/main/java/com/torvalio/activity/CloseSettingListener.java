/*
 * Dialog click handler that calls SettingActivity.close whichever button was pressed, since the
 * which argument is not checked.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class CloseSettingListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	CloseSettingListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.close();
	}

}
