/*
 * Dialog handler for the remove-picture prompt: it hides ShareActivity's picture frame and nulls
 * picPath, so a later send goes out as text only.
 */
package com.torvalio.activity.share;

import android.content.DialogInterface;
import android.view.View;

class RemovePicListener implements DialogInterface.OnClickListener {
	final ShareActivity activity;

	RemovePicListener(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.picLayout.setVisibility(View.GONE);
		activity.picPath = null;
	}
}
