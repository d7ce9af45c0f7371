/*
 * Handles the dialog's confirm button by dismissing the dialog, acting on the current proxy mode,
 * and then finishing the activity.
 */
package com.torvalio.activity.notification;

import android.content.Intent;
import android.view.View;

import com.torvalio.activity.MainActivity;
import com.torvalio.util2.IntentHelper;
import com.torvalio.view.AppDetailDialog;
import com.bravidor.core.traffic.ProxyModeController;

class OpenProxyConfirmListener implements View.OnClickListener {
	private final AppDetailDialog dialog;
	final OpenProxyActivity activity;

	OpenProxyConfirmListener(OpenProxyActivity activity, AppDetailDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// In mode 2 the main screen is opened instead of calling open. Otherwise the result
		// arrives at OpenProxyOpenedCallback, which opens the APN screens on code 6.
		if (ProxyModeController.getInstance(activity).getMode() == 2) {
			Intent mainIntent = IntentHelper.createIntent(activity,
					MainActivity.class);
			activity.startActivity(mainIntent);
		} else {
			activity.proxyManager.open(new OpenProxyOpenedCallback(this));
		}
		// Runs on both branches right after open is requested, without waiting for the callback.
		activity.finish();
	}

}
