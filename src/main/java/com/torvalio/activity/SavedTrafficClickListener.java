/*
 * Handles two buttons. The left button opens ZipSettingActivity. The share icon disables
 * shareLayout, formats the selected page's total bytes into totalText and shows the share dialog.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.content.Intent;
import android.view.View;

import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;

import org.json.JSONObject;

class SavedTrafficClickListener implements View.OnClickListener {
	
	final SavedTrafficActivity activity;
	
	SavedTrafficClickListener(SavedTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_button:
			Intent intent = new Intent(activity, ZipSettingActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.share_icon: //分享
			try {
				// The share bar is disabled before the dialog opens. SavedTrafficCancelListener
				// and each share option make it clickable again.
				activity.shareLayout.setClickable(false);
				// Reads the stored JSON for the selected tab. optLong gives 0 when "total" is
				// missing.
				JSONObject array = activity.monthData[activity.selectedIndex];
				long total = array.optLong("total");
				activity.totalText = FormatUtils.formatFileSize(total);
				activity.showShareDialog();
			} catch (Exception e) {
				// Any exception in this block is logged with its message, and the click ends
				// there.
				Logger.error("share() Exception:" + e.getMessage());
			}
			break;
		}
	}
}
