/*
 * Handles a click on a tab header that holds one page index. The click moves the pager to that
 * page and marks the tab selected.
 */
package com.torvalio.activity;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

	private int position = 0;
	final SavedTrafficActivity activity;
	
	public TabClickListener(SavedTrafficActivity activity, int i) {
		this.activity = activity;
		position = i;
	}

	@Override
	public void onClick(View view) {
		activity.pager.setCurrentItem(position);
		activity.setTabSelected(position);
	}
}
