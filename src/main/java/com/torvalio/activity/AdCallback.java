package com.torvalio.activity;

/**
 * Runs on the task executor and hands the banner dialog to the UI thread of its owner.
 */
class AdCallback implements Runnable {

	final TestSpeedResult owner;

	AdCallback(TestSpeedResult owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The banner is shown on the UI thread, not on the executor thread that runs this.
		owner.runOnUiThread(new BannerShowRunnable(this));
	}
}
