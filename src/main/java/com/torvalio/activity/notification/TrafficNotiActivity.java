/*
 * Shows a title-less activity that exists only to present the traffic-limit warning dialog. Its go
 * button, its cancel button and cancelling the dialog each finish the activity; the go button
 * first opens the wireless settings.
 */
package com.torvalio.activity.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.torvalio.R;
import com.torvalio.settings.WarningSettings;
import com.torvalio.view.AppDetailDialog;
import com.torvalio.view.AlertDialogBuilder;

public class TrafficNotiActivity extends Activity {
	
	/**
	 * 展示流量超限提醒对话框。
	 */
	private void showTrafficNotice() {
		String warningPercent = String.valueOf(
				WarningSettings.getWarningPercent(getApplicationContext()));
		// The placeholder "-" in the message is replaced by the configured percent; e.g. a setting
		// of 80 puts "80" in place of each dash.
		AppDetailDialog dialog = new AlertDialogBuilder(TrafficNotiActivity.this)
				.setTitle(getString(R.string.qb_traffic_warning_title))
				.setMessage(getString(R.string.qb_traffic_warning_msg).replace("-",
						warningPercent))
				.setPositiveButton(getString(R.string.qb_traffic_warning_go),
						new TrafficNotiSettingsListener(TrafficNotiActivity.this))
				.setNegativeButton(getString(R.string.qb_traffic_warning_cancel),
						new TrafficNotiCancelListener(TrafficNotiActivity.this)).create();
		// Cancelling without a button still finishes the activity through this listener.
		dialog.setOnCancelListener(new TrafficNotiDismissListener(TrafficNotiActivity.this));
		dialog.show();
	}
	
	/**
	 * 运行入口。
	 */	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		showTrafficNotice();
	}
	
}
