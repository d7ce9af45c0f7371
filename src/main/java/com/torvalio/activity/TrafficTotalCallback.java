/*
 * Reads "total" from the result and passes it to MainActivity.updateTraffic.
 */
package com.torvalio.activity;

import com.bravidor.api.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

class TrafficTotalCallback implements JsonCallback {
	
	final MainActivity activity;
	
	TrafficTotalCallback(MainActivity whichActivity) {
		activity = whichActivity;
	}

	@Override
	public void onResult(JSONObject total) {
		// A null object or a missing or non-numeric "total" leaves this at 0, and updateTraffic
		// still runs with 0.
		long totalValue = 0;
		if (total != null) {
			try {
				totalValue = total.getLong("total");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.updateTraffic(totalValue);
	}
}
