package com.torvalio.activity.notification;

import com.bravidor.api.StatusCallback;

class OpenProxyOpenedCallback implements StatusCallback {
	final OpenProxyConfirmListener confirmListener;

	OpenProxyOpenedCallback(OpenProxyConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * The result of opening the proxy is ignored; nothing happens for any code that comes back.
	 */
	@Override
	public void onResult(int resultCode) {
	}
}
