/*
 * Dialog button handler that only closes the dialog it was clicked in, whatever button index is
 * passed.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final ManageAccoundActivity activity;
	
	CancelDialogListener(ManageAccoundActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
