/*
 * Handles the cancel button of the result screen's banner dialog. It passes the
 * "banner_cancel_count" key to MobclickAgent.a, opens the configured cancel URL when the banner
 * config enables it, and always dismisses bannerDialog.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvalio.util2.IntentHelper;

class BannerCancelClickListener implements View.OnClickListener {
	final TestSpeedResult activity;

	BannerCancelClickListener(TestSpeedResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.a(
				activity, "banner_cancel_count");
		if (activity.bannerConfig.isCancelLinkEnabled()) {
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(activity.bannerConfig.getBannerCancelUrl()));
			// startActivity throws when no app resolves the intent, so a URL nothing can handle is
			// skipped and the dialog still closes.
			if (IntentHelper.isIntentResolvable(intent, activity)) {
				activity.startActivity(intent);
			}
		}
		activity.bannerDialog.dismiss();
	}
}
