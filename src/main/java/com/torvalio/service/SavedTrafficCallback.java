/*
 * Receives the saved-traffic result from the ConnectionManager and broadcasts its "total" field as
 * savedTraffic on the traffic change action. A null result sends nothing, and optLong yields 0
 * when the field is absent.
 */
package com.torvalio.service;

import android.content.Intent;

import com.bravidor.api.JsonCallback;

import org.json.JSONObject;

class SavedTrafficCallback implements JsonCallback {
	final GlobalService service;

	SavedTrafficCallback(GlobalService service) {
		this.service = service;
	}

	@Override
	public void onResult(JSONObject data) {
		if (data != null) {
			try {
				GlobalService.appContext.sendBroadcast(new Intent(
						"com.bravidor.sdk.traffic_change_action").putExtra(
						"savedTraffic", data.optLong("total")));
			} catch (Exception e) {
			}
		}
	}
}
