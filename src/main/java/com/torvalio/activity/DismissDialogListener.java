/*
 * Dialog button handler whose only effect is to close the dialog it belongs to, for any button
 * index.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final ManageAccoundActivity activity;
	
	DismissDialogListener(ManageAccoundActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
