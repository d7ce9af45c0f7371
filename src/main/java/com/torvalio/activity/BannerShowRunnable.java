package com.torvalio.activity;

class BannerShowRunnable implements Runnable {

	final AdCallback activity;

	BannerShowRunnable(AdCallback callback) {
		this.activity = callback;
	}

	@Override
	public void run() {
		com.umeng.analytics.MobclickAgent.a(activity.owner,
				"banner_display_count");
		// Showing a dialog on a finishing activity can fail, so the check happens after the
		// display is counted.
		if (!activity.owner.isFinishing())
			activity.owner.bannerDialog.show();
	}

}
