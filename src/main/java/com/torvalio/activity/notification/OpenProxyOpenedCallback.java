package com.torvalio.activity.notification;

import com.torvalio.activity.openbyuser.ApnManager;
import com.bravidor.api.StatusCallback;

class OpenProxyOpenedCallback implements StatusCallback {
	final OpenProxyConfirmListener confirmListener;

	OpenProxyOpenedCallback(OpenProxyConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * Code 6 (APN mode) opens the APN screens, where the user sets the APN; other codes need nothing here.
	 */
	@Override
	public void onResult(int resultCode) {
		if (resultCode == 6)
			ApnManager.getInstance(confirmListener.activity).open();
	}
}
