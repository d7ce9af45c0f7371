/*
 * Drives the ranking step of the share screen. Message 1 shows a progress dialog and starts
 * RankingLoaderThread, whose outcome returns as 5 on success or 6 on failure.
 */
package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ShareHandler extends Handler {

	final TestSpeedShareActivity activity;

	public ShareHandler(TestSpeedShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.showProgressDialog(this.activity, "正在获取排名...", true);
			new RankingLoaderThread(this).start();
			break;
		// On success the speed layout is swapped for the detail layout, share replaces retry, and
		// the result view is filled from beatenCount.
		case 5:
			activity.dismissProgressDialog();
			activity.speedLayout.setVisibility(View.GONE);
			activity.detailLayout.setVisibility(View.VISIBLE);
			activity.retryButton.setVisibility(View.GONE);
			activity.shareButton.setVisibility(View.VISIBLE);
			activity.updateResult(activity.beatenCount);
			break;
		// On failure the layouts stay as they are and retry is offered instead of share.
		case 6:
			activity.dismissProgressDialog();
			activity.retryButton.setVisibility(View.VISIBLE);
			activity.shareButton.setVisibility(View.GONE);
			break;
		case 7:
			activity.runOnUiThread(new ToastRunnable(this));
			break;
		default:
			break;
		}
	}

}
