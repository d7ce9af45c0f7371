/*
 * Dialog click handler that sends empty message 22 to TestSpeedActivity's handler, leaving the
 * response to that handler.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class RetrySpeedTestListener implements DialogInterface.OnClickListener {
	final TestSpeedActivity activity;

	RetrySpeedTestListener(TestSpeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.handler.sendEmptyMessage(22);
	}

}
