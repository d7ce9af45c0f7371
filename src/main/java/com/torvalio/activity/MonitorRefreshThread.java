/*
 * Calls statManager.refreshTraffic on its own thread when started, keeping that work off the UI
 * thread.
 */
package com.torvalio.activity;

/**
 * Refreshing thread of the traffic monitor
 * 
 */
class MonitorRefreshThread extends Thread {
	
	final TrafficMonitorActivity activity;
	
	MonitorRefreshThread(TrafficMonitorActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.statManager.refreshTraffic();
	}

}
