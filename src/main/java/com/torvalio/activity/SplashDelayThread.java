/*
 * After waiting splash.duration milliseconds, replaces the splash screen with MainActivity unless
 * shouldJump has been set in the meantime.
 */
package com.torvalio.activity;

import android.content.Intent;

class SplashDelayThread extends Thread {
	final SplashAdvertisement splash;
	private final SplashAdvertisement context;
	
	SplashDelayThread(SplashAdvertisement splash, SplashAdvertisement context) {
		this.splash = splash;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			synchronized (this) {
				// A notify on this object or an interrupt ends the wait early; a duration of 0
				// waits until notified.
				wait(splash.duration);
			}
		} catch (InterruptedException e) {
		}
		if (!splash.shouldJump) {
			splash.finish();
			Intent intent = new Intent();
			intent.setClass(this.context, MainActivity.class);
			splash.startActivity(intent);
		}
	}

}
