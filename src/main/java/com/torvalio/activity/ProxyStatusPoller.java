/*
 * Background thread that polls isConnected once a second. Only when the value differs from
 * vpnRunning does it store the new value and post message 0. An interrupt during sleep ends the
 * loop through the catch.
 */
package com.torvalio.activity;

class ProxyStatusPoller extends Thread {
	
	final ProxyActivity activity;
	
	ProxyStatusPoller(ProxyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			while (true) {
				if (activity.vpnRunning != activity.appManager.isConnected()) {
					activity.vpnRunning = activity.appManager.isConnected();
					activity.handler.sendEmptyMessage(0);
				}
				sleep(1000);
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
}
