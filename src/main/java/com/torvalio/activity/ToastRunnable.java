/*
 * Shows the share_succ string as a long toast through the share handler's activity context; Toast
 * needs a Looper thread such as the UI thread.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.widget.Toast;

/**
 * Shows a toast prompt
 *
 */
class ToastRunnable implements Runnable {
	final ShareHandler host;
	
	ToastRunnable(ShareHandler host) {
		this.host = host;
	}
    public void run() {
        Toast.makeText(host.activity.context, R.string.share_succ, Toast.LENGTH_LONG).show();
    }
}
