/*
 * Cancel button handler for the uninstall detail dialog: it dismisses the dialog and leaves the
 * app untouched.
 */
package com.torvalio.appmanage;

import android.view.View;

import com.torvalio.view.AppDetailDialog;

class DismissClickListener implements View.OnClickListener {

	final AppListAdapter adapter;
	private final AppDetailDialog dialog;

	DismissClickListener(AppListAdapter adapter, AppDetailDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	public void onClick(View v) {

		dialog.dismiss();
	}

}
