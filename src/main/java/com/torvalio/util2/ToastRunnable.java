/*
 * Wraps one short toast so it can be run on an activity's UI thread; UiHelper.showToast builds it
 * and posts it.
 */
package com.torvalio.util2;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final Activity activity;
	private final String message;

	ToastRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
