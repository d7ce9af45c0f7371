/*
 * Negative button of the dialog shown by TestSpeedHandler.handleCancel. It makes the start button
 * visible and clickable again with tag "0" and hides the testing layout. It also clears isTesting,
 * which makes SpeedMeasureThread leave its loop at its next check.
 */
package com.torvalio.activity;

import android.content.DialogInterface;
import android.view.View;

class NetworkDialogNegativeListener implements
		DialogInterface.OnClickListener {

	final TestSpeedHandler handler;

	NetworkDialogNegativeListener(TestSpeedHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int i) {
		// 取消后恢复开始按钮。
		handler.activity.startButton.setVisibility(View.VISIBLE);
		handler.activity.startButton.setClickable(true);
		handler.activity.startButton.setTag("0");
		handler.activity.testingLayout.setVisibility(View.INVISIBLE);
		// 关闭测速线程。
		handler.activity.isTesting = false;
	}
}
