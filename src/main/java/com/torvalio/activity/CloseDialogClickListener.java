/*
 * Click handler that closes PackageTrafficActivity's shared queryDialog, whichever view it is
 * attached to.
 */
package com.torvalio.activity;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	
	final PackageTrafficActivity activity;
	
	CloseDialogClickListener(PackageTrafficActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.queryDialog.dismiss();
	}
}
