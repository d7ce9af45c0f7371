/*
 * Callback after a start request. A result of 0 reads the app manager state and opens the
 * connection with vpnCallback, unless the state is 3 or 4; those states close the dialog and run
 * handleVpnFailure. A nonzero result only closes the dialog.
 */
package com.torvalio.activity;

import com.bravidor.api.IntCallback;

class ProxyStatusCallback implements IntCallback {
	
	final ProxyActivity activity;
	
	ProxyStatusCallback(ProxyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int result) {
		activity.vpnStatus = activity.appManager.getState();
		if (result == 0) {
			if (activity.vpnStatus == 3
					|| activity.vpnStatus == 4) {
				activity.dismissProgressDialog();
				activity.handleVpnFailure();
			} else 
				activity.appManager.open(activity.vpnCallback);
		} else {
			activity.dismissProgressDialog();
		}
	}
}
