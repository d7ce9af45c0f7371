/*
 * Dialog handler that hides TecentShareActivity's picture frame; unlike ShareActivity's listener,
 * it leaves the picture path untouched.
 */
package com.torvalio.activity.share;

import android.content.DialogInterface;
import android.view.View;

class TencentRemovePicListener implements DialogInterface.OnClickListener {
	final TecentShareActivity activity;

	TencentRemovePicListener(final TecentShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.picLayout.setVisibility(View.GONE);
	}
}
