/*
 * Does the same refill for the day-list result: the package list is cleared, each entry is cast to
 * AppTraffic and added, then the adapter is notified and the dialog closed.
 */
package com.torvalio.activity;

import com.bravidor.api.ListCallback;
import com.bravidor.core.model.AppTraffic;

import java.util.List;

class UnrootDayListCallback implements ListCallback {

	final TrafficManagerUnrootActivity activity;

	UnrootDayListCallback(TrafficManagerUnrootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List list) {
		activity.packageList.clear();
		for (Object o: list) {
			AppTraffic app = (AppTraffic)o;
			activity.packageList.add(app);
		}
		activity.adapter.notifyDataSetChanged();
		activity.dismissProgressDialog();
	}

}
