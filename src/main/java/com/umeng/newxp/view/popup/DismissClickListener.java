/*
 * Dismisses the dialog on click; the isShowing check makes clicks on a hidden dialog do nothing.
 */
package com.umeng.newxp.view.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final PopupDialog dialog;

	DismissClickListener(PopupDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
