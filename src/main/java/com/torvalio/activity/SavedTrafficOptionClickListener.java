/*
 * Runs the share option that was tapped, then dismisses the options dialog and re-enables
 * shareLayout. A click on any other view id does nothing and leaves the dialog open.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.view.View;

import com.torvalio.view.AppDetailDialog;

class SavedTrafficOptionClickListener implements View.OnClickListener {
	
	final SavedTrafficActivity activity;
	private final AppDetailDialog dialog;
	
	SavedTrafficOptionClickListener(SavedTrafficActivity activity, AppDetailDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.option_sina:
			activity.shareToWeibo();
			dialog.dismiss();
			activity.shareLayout.setClickable(true);
			break;
		case R.id.option_tencent:
			activity.shareToTencent();
			dialog.dismiss();
			activity.shareLayout.setClickable(true);
			break;
		case R.id.option_wechat_favorite:
			// The boolean is false for the favorite option and true for the friend option.
			activity.shareToWeChat(false);
			dialog.dismiss();
			activity.shareLayout.setClickable(true);
			break;
		case R.id.option_wechat_friend:
			activity.shareToWeChat(true);
			dialog.dismiss();
			activity.shareLayout.setClickable(true);
			break;
		}
	}
}
