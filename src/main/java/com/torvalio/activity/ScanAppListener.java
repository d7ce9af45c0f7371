/*
 * open turns adblock on, then starts the VPN through checkAndStart if it is not running, or else
 * reports its running status through onVpnStatusChanged; a selected app opens its detail view.
 */
package com.torvalio.activity;

import com.torvalio.model.PestApp;

class ScanAppListener implements ScanListener {
	final ScanAppActivity activity;

	ScanAppListener(ScanAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void open() {
		this.activity.appManager.setAdblockEnabled(true);
		if (!activity.vpnRunning)
			this.activity.checkAndStart();
		else
			this.activity.onVpnStatusChanged(activity.vpnRunning);
	}

	@Override
	public void onAppSelected(PestApp pestApp) {
		this.activity.showAppDetail(pestApp);
	}

}
