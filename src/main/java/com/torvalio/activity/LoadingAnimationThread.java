/*
 * Plays the pre-test loading animation by sending what-2 and what-3 in turn to the activity's
 * handler every 1.5 s. It then sets shouldResumeTest and posts 24 (pick a promotion) and 5 (show
 * the start screen).
 */
package com.torvalio.activity;

class LoadingAnimationThread extends Thread {

	final TestSpeedHandler handler;

	LoadingAnimationThread(TestSpeedHandler handler) {
		this.handler = handler;
	}

	public void run() {
		try {
			int i = 0;
			if (this.handler.activity.isUnknownNetwork) {
				// PromotionListLoader sets isDownloading in its finally block, so on an unknown
				// network this loop runs until that load ends or fails.
				while (!this.handler.activity.isDownloading) {
					if (i % 2 == 0) {
						this.handler.activity.handler.sendEmptyMessage(2);
					} else {
						this.handler.activity.handler.sendEmptyMessage(3);
					}
					i++;
					sleep(1500);
				}
			} else {
				// Otherwise exactly two messages are sent, 2 then 3, taking about 3 s in all.
				while (i < 2) {
					if (i % 2 == 0) {
						this.handler.activity.handler.sendEmptyMessage(2);
					} else {
						this.handler.activity.handler.sendEmptyMessage(3);
					}
					i++;
					sleep(1500);
				}
			}
		} catch (Exception e) {
			// An interrupted sleep ends the animation early, but the closing messages below are
			// still sent.
			Thread.currentThread().interrupt();
			e.printStackTrace();
		}
		this.handler.activity.shouldResumeTest = true;
		this.handler.activity.handler.sendEmptyMessage(24);
		this.handler.activity.handler.sendEmptyMessage(5);
	}
}
