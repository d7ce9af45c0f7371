package com.torvalio.service;

class TrafficSyncThread extends Thread {
	final TaskLauncherService service;

	TrafficSyncThread(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Blocks until the controller is ready, then refreshes the traffic.
		service.trafficManager.refreshTraffic();
	}
}
