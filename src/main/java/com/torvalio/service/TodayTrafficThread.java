/*
 * Reads today's total from the VpnController off the main thread and broadcasts it as todayTraffic
 * on the traffic change action.
 */
package com.torvalio.service;

import android.content.Intent;

import com.bravidor.core.proto.DateUtils;

class TodayTrafficThread extends Thread {
	final GlobalService service;

	TodayTrafficThread(GlobalService service) {
		this.service = service;
	}

	@Override
	public void run() {
		long todayTraffic = service.trafficManager
				.getDayTraffic(DateUtils.getToday());
		GlobalService.appContext.sendBroadcast(new Intent(
				"com.bravidor.sdk.traffic_change_action").putExtra(
				"todayTraffic", todayTraffic));
	}
}
