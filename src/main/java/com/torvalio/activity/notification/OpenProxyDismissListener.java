/*
 * Finishes the hosting activity when the proxy dialog is cancelled, for example with the back key,
 * so the title-less window does not stay behind.
 */
package com.torvalio.activity.notification;

import android.content.DialogInterface;

class OpenProxyDismissListener implements DialogInterface.OnCancelListener {

	final OpenProxyActivity activity;

	OpenProxyDismissListener(OpenProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
