/*
 * Does the same work as the cancel listener for the banner's confirm button. It passes
 * "banner_confirm_count" to MobclickAgent.a, opens the confirm URL when isConfirmLinkEnabled, and
 * dismisses bannerDialog whether or not a link opened.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvalio.util2.IntentHelper;

class BannerConfirmClickListener implements View.OnClickListener {
	final TestSpeedResult activity;

	BannerConfirmClickListener(TestSpeedResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.a(
				activity, "banner_confirm_count");
		if (activity.bannerConfig.isConfirmLinkEnabled()) {
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(activity.bannerConfig.getBannerConfirmUrl()));
			// The resolvability check keeps startActivity from throwing when no app handles the
			// URL.
			if (IntentHelper.isIntentResolvable(intent, activity)) {
				activity.startActivity(intent);
			}
		}
		activity.bannerDialog.dismiss();
	}
}
