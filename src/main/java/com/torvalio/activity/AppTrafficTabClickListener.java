/*
 * Each tab gets its own listener holding its index; a click moves the activity's view pager to
 * that page and marks that tab selected.
 */
package com.torvalio.activity;

import android.view.View;

public  class AppTrafficTabClickListener  implements View.OnClickListener {
	 private int tabIndex = 0;
	 final AppTrafficManagerActivity activity;
	 
	public   AppTrafficTabClickListener(AppTrafficManagerActivity activity, int cindex) {
		 this.activity = activity;
		 tabIndex = cindex;
	 }

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
		activity.setTabSelected(tabIndex);
	}

}
