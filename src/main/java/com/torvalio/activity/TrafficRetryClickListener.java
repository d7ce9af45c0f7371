/*
 * Handles the retry button of a page whose load failed. It shows the loading text, hides the
 * button, and queries again through that page's stored loader. The answer therefore returns to
 * onResult for the same position.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class TrafficRetryClickListener implements View.OnClickListener {
	
	private final TextView label;
	private final Button button;
	final AppTrafficPageLoader owner;
	
	TrafficRetryClickListener(AppTrafficPageLoader owner, TextView label, Button button) {
		this.owner = owner;
		this.label = label;
		this.button = button;
	}
	
	@Override
	public void onClick(View view) {
		label.setText(R.string.loading_traffic);
		button.setVisibility(View.GONE);
		// currentKey is the key of the currently selected tab, which onPageSelected sets.
		owner.activity.trafficManager.querySavedTraffic(owner.activity.currentKey, owner.activity.monthTasks[owner.position]);
	}
}
