/*
 * Broadcasts the total passed to onResult as usedTraffic on the traffic change action, through
 * GlobalService's static appContext.
 */
package com.torvalio.service;

import android.content.Intent;

import com.bravidor.api.LongCallback;

class TrafficUsageListener implements LongCallback {
	final GlobalService service;

	TrafficUsageListener(GlobalService service) {
		this.service = service;
	}

	@Override
	public void onResult(long value) {
		GlobalService.appContext.sendBroadcast(new Intent(
				"com.bravidor.sdk.traffic_change_action").putExtra(
				"usedTraffic", value));
	}
}
