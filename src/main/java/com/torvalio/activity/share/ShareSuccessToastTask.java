/*
 * Runnable run on the UI thread after a successful share; it shows the send_success string as a
 * long toast on ShareActivity.
 */
package com.torvalio.activity.share;

import android.widget.Toast;

import com.torvalio.R;

class ShareSuccessToastTask implements Runnable {
	final ShareActivity activity;

	ShareSuccessToastTask(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, R.string.send_success, Toast.LENGTH_LONG)
				.show();
	}
}
