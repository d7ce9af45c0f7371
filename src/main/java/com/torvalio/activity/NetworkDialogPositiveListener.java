/*
 * Positive button of the dialog TestSpeedHandler shows for message 13. It makes the start button
 * visible and clickable again with tag "0" and hides the testing layout; unlike the negative
 * listener, it leaves isTesting untouched.
 */
package com.torvalio.activity;

import android.content.DialogInterface;
import android.view.View;

class NetworkDialogPositiveListener implements
		DialogInterface.OnClickListener {

	final TestSpeedHandler handler;

	NetworkDialogPositiveListener(TestSpeedHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int i) {
		// 恢复开始按钮，隐藏测速布局。
		handler.activity.startButton.setVisibility(View.VISIBLE);
		handler.activity.startButton.setClickable(true);
		handler.activity.startButton.setTag("0");
		handler.activity.testingLayout.setVisibility(View.INVISIBLE);
	}
}
