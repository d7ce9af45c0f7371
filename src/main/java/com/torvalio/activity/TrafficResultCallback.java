/*
 * Receives a traffic JSON result. When its "all" or "total" value is above zero, it stores
 * hasSavedTraffic = true in the appconfig preferences. optLong gives 0 for missing keys, so
 * results without usable values, and a null json, leave the flag untouched. The flag is never set
 * back to false here.
 */
package com.torvalio.activity;

import com.bravidor.api.JsonCallback;
import com.bravidor.core.proto.PrefsStore;

import org.json.JSONObject;

class TrafficResultCallback implements JsonCallback {
	final LoadingActivity owner;

	TrafficResultCallback(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void onResult(JSONObject json) {
		if (json != null) {
			try {
				final long allTraffic = json.optLong("all");
				final long totalTraffic = json.optLong("total");
				if (allTraffic > 0 || totalTraffic > 0) {
					PrefsStore.putBoolean(owner.context, "appconfig",
							"hasSavedTraffic", true);
				}
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
