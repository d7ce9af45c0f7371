package com.torvalio.activity;

import android.graphics.Bitmap;

import com.torvalio.image.BitmapLoader;

/**
 * Loads the splash image from its URL, saves it, and stores the returned directory as the splash
 * image path.
 */
class BitmapLoadTask implements Runnable {
	final LoadingActivity owner;

	BitmapLoadTask(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		final Bitmap bitmap = BitmapLoader
				.load(owner.splashImageUrl);
		owner.splashImagePath = owner.saveSplashImage(bitmap);
		owner.settingsStore.setSplashImagePath(owner.splashImagePath);
	}
}
