/*
 * Confirms a QQ unbind: closes the dialog if present, clears the stored QQ account, marks qqBound
 * false and switches the QQ toggle to its off style.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

import com.torvalio.settings.QqAccountStore;

class UnbindQqListener implements DialogInterface.OnClickListener {
	
	final ManageAccoundActivity activity;
	
	UnbindQqListener(ManageAccoundActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog!=null)
		{
			dialog.dismiss();
		}
		QqAccountStore.clear(activity.appContext);
		activity.qqBound = false;
		activity.setToggleStyle(activity.qqButton, false);
	}
}
