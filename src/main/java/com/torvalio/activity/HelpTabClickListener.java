/*
 * Handles a tap on one help tab, whose index is fixed at construction, by turning the pager to
 * that page and marking the tab.
 */
package com.torvalio.activity;

import android.view.View;

public class HelpTabClickListener implements View.OnClickListener {
	
	final HelpActivity activity;
	
	private int tabIndex;

	public HelpTabClickListener(HelpActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
		activity.selectTab(tabIndex);
	}

}
