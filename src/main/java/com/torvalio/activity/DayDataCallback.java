/*
 * Receives a day's traffic list and stores it on the activity, then splits it by the limited flag
 * into the two tab lists. After that it refreshes both adapters and closes the progress dialog.
 */
package com.torvalio.activity;

import com.bravidor.api.ListCallback;
import com.bravidor.core.model.AppTraffic;

import java.util.List;

class DayDataCallback implements ListCallback {

	final DayTrafficActivity activity;
	
	DayDataCallback(DayTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(List list) {
		activity.items = list;
		activity.firstList.clear();
		activity.secondList.clear();
		for (Object o: activity.items) {
			AppTraffic item = (AppTraffic) o;
			if (item.isHaslimited()) {
				activity.secondList.add(item);
			} else {
				activity.firstList.add(item);
			}
		}
		activity.firstAdapter.notifyDataSetChanged();
		activity.secondAdapter.notifyDataSetChanged();
		activity.dismissProgressDialog();
	}
}
