/*
 * Handles a dialog button click by closing the dialog; nothing else happens.
 */
package com.torvalio.activity;

import android.content.DialogInterface;

class NoSimDismissListener implements DialogInterface.OnClickListener {
	
	final ProxyActivity activity;
	
	NoSimDismissListener(ProxyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
