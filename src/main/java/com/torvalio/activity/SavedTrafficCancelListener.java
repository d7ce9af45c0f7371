/*
 * When the dialog is cancelled, makes shareLayout clickable again after SavedTrafficClickListener
 * disabled it.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class SavedTrafficCancelListener implements DialogInterface.OnCancelListener {
	
	final SavedTrafficActivity activity;
	
	SavedTrafficCancelListener(SavedTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.shareLayout.setClickable(true);
	}
}
