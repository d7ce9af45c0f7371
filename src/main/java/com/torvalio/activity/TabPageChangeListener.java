/*
 * Drives the four-tab traffic pager. When a page is selected, the cursor image slides from the old
 * tab to the new one, and selectedIndex and currentKey are updated. The constructor turns the
 * margin and tab width into one tab step; the other offsets are multiples of it. The first visit
 * to a page stores a new AppTrafficPageLoader in monthTasks and starts queryTraffic. Later visits
 * only show or hide the share bar from the stored total. The scroll callbacks are empty.
 */
package com.torvalio.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	int tabOffset1; // Tab1到Tab2的偏移量
	/**
	 * Offset of the third tab, two steps from the first.
	 */
	int tabOffset2;
	/**
	 * Offset of the fourth tab, three steps from the first.
	 */
	int tabOffset3;
	final SavedTrafficActivity activity;
	
	public TabPageChangeListener(SavedTrafficActivity activity) {
		this.activity = activity;
		// One tab step is two side margins plus the tab width. With a margin of 10 and a width of
		// 80 that is 100, so tab 3 is at 300.
		tabOffset1 = (activity.leftOffset * 2) + activity.tabWidth;
		tabOffset2 = (tabOffset1 * 2);
		tabOffset3 = (tabOffset1 * 3);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int i) {
		Animation animation = null;

		// Each animation starts at the old tab's offset and ends at the new one's. Tab 0 starts
		// from leftOffset but ends at 0. With a step of 100 and a margin of 10, going from tab 2
		// to tab 0 runs 200 to 0, and going from tab 0 to tab 1 runs 10 to 100.
		switch (i) {
		case 0:
			if (activity.selectedIndex == 1)
				animation = new TranslateAnimation(tabOffset1, 0, 0, 0);
			else if (activity.selectedIndex == 2)
				animation = new TranslateAnimation(tabOffset2, 0, 0, 0);
			else if (activity.selectedIndex == 3)
				animation = new TranslateAnimation(tabOffset3, 0, 0, 0);
			break;
		case 1:
			if (activity.selectedIndex == 0)
				animation = new TranslateAnimation(activity.leftOffset, tabOffset1, 0, 0);
			else if (activity.selectedIndex == 2)
				animation = new TranslateAnimation(tabOffset2, tabOffset1, 0, 0);
			else if (activity.selectedIndex == 3)
				animation = new TranslateAnimation(tabOffset3, tabOffset1, 0, 0);
			break;
		case 2:
			if (activity.selectedIndex == 0)
				animation = new TranslateAnimation(activity.leftOffset, tabOffset2, 0, 0);
			else if (activity.selectedIndex == 1)
				animation = new TranslateAnimation(tabOffset1, tabOffset2, 0, 0);
			else if (activity.selectedIndex == 3)
				animation = new TranslateAnimation(tabOffset3, tabOffset2, 0, 0);
			break;
		case 3:
			if (activity.selectedIndex == 0)
				animation = new TranslateAnimation(activity.leftOffset, tabOffset3, 0, 0);
			else if (activity.selectedIndex == 1)
				animation = new TranslateAnimation(tabOffset1, tabOffset3, 0, 0);
			else if (activity.selectedIndex == 2)
				animation = new TranslateAnimation(tabOffset2, tabOffset3, 0, 0);
		}
		// This must run after the switch, which reads the previous value.
		activity.selectedIndex = i;

		// setFillAfter keeps the cursor at the end position once the 300 ms slide ends.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);
		// 状态标记
		activity.setTabSelected(activity.selectedIndex);
		activity.currentKey = activity.monthKeys[activity.selectedIndex];
		// The stored loader marks the page as requested, so each page is queried once. The retry
		// listener reuses the same loader.
		if (activity.monthTasks[activity.selectedIndex] == null) {
			activity.monthTasks[activity.selectedIndex] = new AppTrafficPageLoader(activity, activity.selectedIndex);
			activity.trafficManager.queryTraffic(activity.currentKey, activity.monthTasks[activity.selectedIndex]);
		} else {
			try {
				// A total of 0 or less hides the share bar. While a page's data is still missing,
				// the exception is swallowed and the bar is left as it was.
				if (activity.monthData[activity.selectedIndex].optLong("total") <= 0)
					activity.shareLayout.setVisibility(View.GONE);
				else activity.shareLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
