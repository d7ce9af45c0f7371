/*
 * Stores the app traffic list in the activity, splits it into unlimited apps (firstList) and
 * limited ones (secondList), refreshes both adapters and closes the progress dialog.
 */
package com.torvalio.activity;

import com.bravidor.api.AppListCallback;
import com.bravidor.core.model.AppTraffic;

import java.util.List;

class AppTrafficListCallback implements AppListCallback {
	
	final AppTrafficManagerActivity activity;
	
	AppTrafficListCallback(AppTrafficManagerActivity whichActivity) {
		activity = whichActivity;
	}

	@Override
	public void onResult(List appList) {
		activity.items = appList;
		// Both lists are cleared first, so a repeated result replaces the earlier split instead of
		// adding to it.
		activity.firstList.clear();
		activity.secondList.clear();
		for (AppTraffic app : (List<AppTraffic>) activity.items) {
			if (!app.isHaslimited()) {
				activity.firstList.add(app);
			} else {
				activity.secondList.add(app);
			}
		}
		activity.firstAdapter.notifyDataSetChanged();
		activity.secondAdapter.notifyDataSetChanged();
		activity.dismissProgressDialog();
	}
}
