/*
 * Click handler tied to the one AppDetailDialog given at construction; it closes that dialog
 * instance rather than the activity's queryDialog, whichever view is clicked.
 */
package com.torvalio.activity;

import android.view.View;

import com.torvalio.view.AppDetailDialog;

class DialogDismissClickListener implements View.OnClickListener {
	
	final PackageTrafficActivity activity;
	private final AppDetailDialog dialog;
	
	DialogDismissClickListener(PackageTrafficActivity activity, final AppDetailDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
