/*
 * Decides on LoadingActivity's handler where the app goes after loading, then finishes
 * LoadingActivity so it is not left in the back stack.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class LoadingHandler extends Handler {
	
	final LoadingActivity activity;
	
	LoadingHandler(LoadingActivity whichActivity) {
		super();
		activity = whichActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 跳转到开屏广告或主界面
		case 1: {
			Intent intent;
			// The splash is chosen only while displayedCount is at most displayCount and both the
			// activity flag and the stored setting allow it; with displayCount 3 it still shows
			// when displayedCount is 3.
			if (activity.displayedCount <= activity.displayCount 
					&& activity.splashEnabled && activity.settingsStore.isSplashAllowed()) {
				intent = new Intent(activity, SplashAdvertisement.class);
				if(!TextUtils.isEmpty(activity.redirectUrl)) {
					intent.putExtra("rd", activity.redirectUrl);
				} else {
					intent.putExtra("rd", "NO");
				}
				intent.putExtra("during", activity.splashTime);
				activity.settingsStore.markSplashShown();
				intent.putExtra("imagePath", activity.settingsStore.getSplashImagePath());	
			} else {
				intent = new Intent(activity, MainActivity.class);
			}
			
			activity.startActivity(intent);
			activity.finish();
			// Drops any queued copies of message 1 so the switch happens once.
			this.removeMessages(msg.what);
		}
		break;


		default:
			super.handleMessage(msg);
			break;
		}
	}
}
