/*
 * Handles the user confirming uninstall in the detail dialog. It shows a non-cancelable progress
 * dialog, starts an UninstallThread for the app off the UI thread and closes the detail dialog.
 * The progress dialog stays until UninstallHandler receives message 1.
 */
package com.torvalio.appmanage;

import android.view.View;

import com.torvalio.R;
import com.torvalio.view.AppDetailDialog;
import com.bravidor.core.model.AppTraffic;

class ConfirmClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	private final AppDetailDialog dialog;
	private final AppTraffic app;

	ConfirmClickListener(AppListAdapter adapter, AppDetailDialog dialog, AppTraffic app) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.app = app;
	}

	public void onClick(View v) {

		adapter.showProgress(adapter.activity.getString(R.string.uninstalling_message), false);

		UninstallThread thread = new UninstallThread(this, app);
		thread.start();
		dialog.dismiss();
	}
}
