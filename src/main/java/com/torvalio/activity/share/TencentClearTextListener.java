/*
 * Dialog button handler that empties TecentShareActivity's content editor after the clear-text
 * prompt is confirmed.
 */
package com.torvalio.activity.share;

import android.content.DialogInterface;

class TencentClearTextListener implements DialogInterface.OnClickListener {
	final TecentShareActivity activity;

	TencentClearTextListener(final TecentShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.contentEdit.setText("");
	}
}
