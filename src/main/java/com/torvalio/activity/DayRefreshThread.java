package com.torvalio.activity;

/**
 * Refreshing thread of the traffic of a day
 * 
 */
class DayRefreshThread extends Thread {
	
	/**
	 * Activity whose statistics manager is refreshed off the UI thread.
	 */
	final DayTrafficActivity activity;

	DayRefreshThread(DayTrafficActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.statManager.refreshTraffic();
	}
}
