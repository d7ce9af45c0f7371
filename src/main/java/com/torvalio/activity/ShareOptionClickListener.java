/*
 * Sends a tap on one of the share dialog's four target buttons to the matching share method of the
 * activity. It then closes the dialog and makes the share button clickable again.
 */
package com.torvalio.activity;

import android.view.View;

import com.torvalio.R;
import com.torvalio.view.AppDetailDialog;

class ShareOptionClickListener implements View.OnClickListener {

	private final AppDetailDialog dialog;
	final TestSpeedShareActivity activity;

	ShareOptionClickListener(TestSpeedShareActivity activity,
			AppDetailDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A view id outside the four cases does nothing, so the dialog stays open.
		switch (v.getId()) {
		case R.id.btnToWeiXin: {
			// Only this target saves rankImage first; the session target below calls
			// shareToWeixin(true) without saving it.
			activity.saveViewImage(activity.rankImage);
			activity.shareToWeixin(false);
			dialog.dismiss();
			activity.shareButton.setClickable(true);
			break;
		}
		case R.id.btnToSina:
			activity.shareViaWeibo();
			dialog.dismiss();
			activity.shareButton.setClickable(true);
			break;
		case R.id.btnToWinXinSession:
			activity.shareToWeixin(true);
			dialog.dismiss();
			activity.shareButton.setClickable(true);
			break;
		case R.id.btnToTenc:
			activity.shareViaTencent();
			dialog.dismiss();
			activity.shareButton.setClickable(true);
			break;
		}
	}
}
