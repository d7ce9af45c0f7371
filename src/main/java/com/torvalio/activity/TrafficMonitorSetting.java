/*
 * Shows the traffic settings page. Each resume refreshes two texts: whether traffic monitoring is
 * active, and whether the new-feature badge is still shown, read from the TrafficSetting
 * preference newFunction. notificationSetting and setTraffic each take the clicked View and open
 * the sleep monitor and per-package traffic screens. The first also clears newFunction, so the
 * badge text changes on the next resume.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvalio.R;
import com.bravidor.core.proto.PrefsStore;

/**
 * 流量的用户可设置项
 *
 */
public class TrafficMonitorSetting extends BaseActivity
{
	/**
	 * Runs from onResume, so both texts reflect changes made in the screens opened from here.
	 */
	private void refreshStatus() {// 刷新状态 显示提示功能是否开启
		final TextView notifyStatusTextView = (TextView) this.findViewById(R.id.traffic_notification_status);// 提醒功能
		final TextView newTextView = (TextView) findViewById(R.id.traffic_new);// 新功能

		final boolean notifyEnabled = statManager.isActive(); // 获取提醒开关
		if (notifyEnabled)// 流量提醒功能是否开启
			notifyStatusTextView.setText(R.string.setting_smartalert_on);
		else
			notifyStatusTextView.setText(R.string.setting_smartalert_off);

		// A missing newFunction key counts as true, so the new-feature text shows until
		// notificationSetting stores false.
		if (PrefsStore.getBoolean(this, "TrafficSetting",
				"newFunction", true))// 判断“new图标是否存在”
			newTextView.setText(R.string.traffic_sleep_new_function);
		else
			newTextView.setText(R.string.setting_smartalert_on);
	}

	@Override
	protected void onLeftButtonClick() {
		finish(); // 左按钮即返回按钮，实现返回功能
	}

	@Override
	protected void onRightButtonClick() {
		return; // 设置无右按钮
	}

	public void notificationSetting(View v) {
		Intent i = new Intent();
		i.setClass(TrafficMonitorSetting.this, SleepTrafficMonitor.class);
		startActivity(i);
		// The flag is cleared after the next screen starts; the change shows when this page
		// resumes.
		PrefsStore.putBoolean(TrafficMonitorSetting.this,
				"TrafficSetting",
				"newFunction", false);
	}

	public void setTraffic(View v) {
		Intent i = new Intent();
		i.setClass(TrafficMonitorSetting.this, PackageTrafficActivity.class);
		startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_setting);
		// Only the left (back) title button is shown, matching the empty onRightButtonClick.
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.monitor_setting_page_title));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshStatus();
	}
}
