/*
 * Closes the warning dialog on its negative button and finishes the activity, opening nothing
 * else.
 */
package com.torvalio.activity.notification;

import android.content.DialogInterface;

/**
 * 取消设置流量提醒的监听器。
 */
class TrafficNotiCancelListener implements DialogInterface.OnClickListener {
	
	final TrafficNotiActivity activity;
	
	TrafficNotiCancelListener(TrafficNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
