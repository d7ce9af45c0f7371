/*
 * Runnable that shows the send_success string as a long toast on the handler's TecentShareActivity
 * once a Tencent post returns a response.
 */
package com.torvalio.activity.share;

import android.widget.Toast;

import com.torvalio.R;

class TencentSuccessToastTask implements Runnable {
	final TencentShareHandler handler;

	TencentSuccessToastTask(TencentShareHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Toast.makeText(handler.activity, R.string.send_success,
				Toast.LENGTH_LONG).show();
	}
}
