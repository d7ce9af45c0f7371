/*
 * Each tab label gets its own listener with a fixed index; a click moves the pager to that page
 * and marks the tab selected.
 */
package com.torvalio.activity;

import android.view.View;

public class DayTabClickListener implements View.OnClickListener {
	final DayTrafficActivity activity;
	private int tabIndex = 0;
	
	public DayTabClickListener(DayTrafficActivity activity, int index) {
		this.activity = activity;
		tabIndex = index;
	}
	
	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(tabIndex);
		activity.setTabSelected(tabIndex);

	}

}
