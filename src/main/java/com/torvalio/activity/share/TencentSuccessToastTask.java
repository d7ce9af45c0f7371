package com.torvalio.activity.share;

import android.widget.Toast;

import com.torvalio.R;

class TencentSuccessToastTask implements Runnable {
	final TencentShareHandler activity;

	TencentSuccessToastTask(TencentShareHandler activity1) {
		activity = activity1;
	}

	@Override
	public void run() {
		// Uses the handler's activity as the Context for the toast.
		Toast.makeText(activity.activity, R.string.send_success,
				Toast.LENGTH_LONG).show();
	}
}
