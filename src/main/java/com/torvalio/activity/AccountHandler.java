/*
 * Handles messages for ManageAccoundActivity on the thread that created it; only message 0 does
 * anything, showing a success toast and switching the Weibo toggle to its on style.
 */
package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AccountHandler extends Handler {
	
	final ManageAccoundActivity activity;
	
	AccountHandler(ManageAccoundActivity whichActivity) {
		super();
		activity = whichActivity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "认证成功", Toast.LENGTH_SHORT).show();
			activity.setToggleStyle(activity.weiboButton, true);
			break;
		default:
			break;
		}
	}
}
