/*
 * Animates the tab cursor between the two day-traffic tabs on page change, stores the new index
 * and marks that tab selected. It triggers a data load with a progress dialog when both tab lists
 * are empty.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DayPageChangeListener implements OnPageChangeListener {

	final DayTrafficActivity activity;
	int offset;
	
	public DayPageChangeListener(DayTrafficActivity activity) {
		this.activity = activity;
		// Start position of the cursor under tab 1, two gaps plus one cursor width: cursorOffset
		// 15 and cursorWidth 90 give 120.
		offset = activity.cursorOffset * 2 + activity.cursorWidth;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		Animation animation = null;
		switch (index) {
		case 0:
			if (activity.cursorIndex == 1) {
				animation = new TranslateAnimation(offset, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.cursorIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, offset, 0, 0);
			} 
			break;
		}
		// Stored before setTabSelected so the tab state reads the new index; indexes other than 0
		// and 1 change it without animating.
		activity.cursorIndex = index;
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.cursorImage.startAnimation(animation);
		}
		activity.setTabSelected(activity.cursorIndex);
		if (activity.firstList.size() == 0 && activity.secondList.size() == 0) {
			activity.showProgressDialog(activity, activity.getString(R.string.doing_request), true);
			activity.loadTrafficData();
		}
	}

}
