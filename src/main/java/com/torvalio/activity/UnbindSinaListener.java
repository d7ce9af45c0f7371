/*
 * Confirms a Sina unbind: closes the dialog if present, clears the stored Weibo token, marks
 * sinaBound false and switches the Weibo toggle to its off style.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

import com.torvalio.settings.WeiboTokenStore;

class UnbindSinaListener implements DialogInterface.OnClickListener {
	
	final ManageAccoundActivity activity;
	
	UnbindSinaListener(ManageAccoundActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog!=null)
		{
			dialog.dismiss();
		}
		WeiboTokenStore.clear(activity.appContext);
		activity.sinaBound = false;
		activity.setToggleStyle(activity.weiboButton, false);
	}
}
