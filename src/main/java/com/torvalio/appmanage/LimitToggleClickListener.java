/*
 * Flips the traffic limit for the app tagged on the clicked checkbox. Turning it off sets the VPN
 * limit to 0 directly; turning it on goes through adapter.addToList, which sets 1 and queues a
 * sync. In both cases the icon and the app's flag change at once and the static changed flag is
 * set.
 */
package com.torvalio.appmanage;

import android.view.View;
import android.widget.ImageView;

import com.torvalio.R;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.api.VpnController;

class LimitToggleClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	LimitToggleClickListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		AppTraffic app = (AppTraffic) v.getTag();

		if (app.isHaslimited()) {
            VpnController.getInstance(adapter.activity).setAppLimit(app.getPackageName(), 0);
			((ImageView)v).setImageResource(R.drawable.app_traffic_disabled);
			app.setHaslimited(false);
            AppListAdapter.changed = true;
		} else {
			adapter.addToList(app);
			((ImageView)v).setImageResource(R.drawable.app_traffic_enabled);
			app.setHaslimited(true);
            AppListAdapter.changed = true;
		}
	}
}
