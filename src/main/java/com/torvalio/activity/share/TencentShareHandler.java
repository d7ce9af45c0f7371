/*
 * Routes message codes for TecentShareActivity: 1 starts the text post thread, 2 the picture post
 * thread, 3 finishes the activity and 4 shows the success toast. Any other code is ignored.
 */
package com.torvalio.activity.share;

import android.os.Handler;
import android.os.Message;

public class TencentShareHandler extends Handler {
	final TecentShareActivity activity;

	public TencentShareHandler(TecentShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 2:
			(new TencentPicPostThread(this)).start();
			break;
		case 1:
			(new TencentTextPostThread(this)).start();
			break;
		case 3:
			activity.finish();
			break;
		case 4:
			activity.runOnUiThread(new TencentSuccessToastTask(this));
			break;
		}
	}
}
