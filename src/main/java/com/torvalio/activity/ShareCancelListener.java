/*
 * Makes the share button clickable again when the share dialog is cancelled, as each share option
 * in ShareOptionClickListener also does.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener {
	final TestSpeedShareActivity activity;

	ShareCancelListener(TestSpeedShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.shareButton.setClickable(true);
	}
}
