/*
 * Handles the dialog's decline button: it dismisses the dialog and then finishes the hosting
 * activity, so nothing of it remains on screen.
 */
package com.torvalio.activity.notification;

import android.view.View;

import com.torvalio.view.AppDetailDialog;

class OpenProxyCancelListener implements View.OnClickListener {
	private final AppDetailDialog dialog;
	final OpenProxyActivity activity;

	OpenProxyCancelListener(OpenProxyActivity activity, AppDetailDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}

}
