/*
 * Dialog button handler that empties ShareActivity's content editor once the clear-text prompt is
 * confirmed.
 */
package com.torvalio.activity.share;

import android.content.DialogInterface;

class ClearTextListener implements DialogInterface.OnClickListener {
	final ShareActivity activity;

	ClearTextListener(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.contentEdit.setText("");
	}
}
