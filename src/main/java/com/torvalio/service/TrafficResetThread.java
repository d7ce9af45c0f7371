/*
 * Refreshes the controller's traffic off the main thread, then posts message 3 so the reload runs
 * on the main thread after the refresh returns.
 */
package com.torvalio.service;

class TrafficResetThread extends Thread {
	final TaskLauncherService service;

	TrafficResetThread(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.trafficManager.refreshTraffic();
		service.uiHandler.sendEmptyMessage(3);
	}
}
