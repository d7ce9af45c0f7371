/*
 * Passes "banner_display_count" to MobclickAgent.a, then shows the owner's bannerDialog unless
 * that activity is finishing; the key is passed either way.
 */
package com.torvalio.activity;

class BannerShowRunnable implements Runnable {

	final AdCallback callback;

	BannerShowRunnable(AdCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		com.umeng.analytics.MobclickAgent.a(callback.owner,
				"banner_display_count");
		if (!callback.owner.isFinishing())
			callback.owner.bannerDialog.show();
	}

}
