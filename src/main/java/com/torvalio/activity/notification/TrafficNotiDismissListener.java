/*
 * Finishes the activity when the warning dialog is cancelled without a button, so the empty host
 * window does not stay behind.
 */
package com.torvalio.activity.notification;

import android.content.DialogInterface;

/**
 * 流量提醒对话框被取消的监听器。
 */
class TrafficNotiDismissListener implements DialogInterface.OnCancelListener {

	final TrafficNotiActivity activity;

	TrafficNotiDismissListener(TrafficNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
