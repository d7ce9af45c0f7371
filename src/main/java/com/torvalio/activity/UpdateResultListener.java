/*
 * Handles an update-check status. Code 0 hands the response and the activity context to b.a. Codes
 * 1, 2 and 3 show a toast saying there is no update, there is no Wi-Fi (updates only run on
 * Wi-Fi), or there is no working network. Any other code does nothing.
 */
package com.torvalio.activity;

import android.widget.Toast;

class UpdateResultListener implements com.umeng.a.e {
	final SettingActivity activity;

	UpdateResultListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int status, com.umeng.a.f response) {

		switch (status) {
		case 0:
			com.umeng.a.b.a(this.activity.activityContext, response);
			break;
		case 1:
			Toast.makeText(this.activity.activityContext, "没有更新", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(this.activity.activityContext, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this.activity.activityContext, "网络联接不成功，请确认联网成功后再试", Toast.LENGTH_SHORT).show();
			break;
		}

	}

}
