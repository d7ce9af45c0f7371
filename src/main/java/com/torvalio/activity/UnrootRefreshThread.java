/*
 * Runs statManager.refreshTraffic for the unroot activity on a separate thread once started.
 */
package com.torvalio.activity;

/**
 * Unroot state thread for refreshing statistics
 * 
 */
class UnrootRefreshThread extends Thread {
	
	final TrafficManagerUnrootActivity activity;
	
	UnrootRefreshThread(TrafficManagerUnrootActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.statManager.refreshTraffic();
	}

}
