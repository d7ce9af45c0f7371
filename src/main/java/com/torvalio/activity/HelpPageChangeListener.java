/*
 * Moves a tab cursor image when the pager settles on a new page. The constructor derives two slide
 * distances from the activity's cursor metrics. onPageSelected picks a horizontal slide from the
 * previous tab's position to the new one, records the new index in the activity, and then marks
 * the tab.
 */
package com.torvalio.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

	int slideOffset;
	int slideOffsetDouble;

	final HelpActivity activity;

	public HelpPageChangeListener(HelpActivity activity) {
		this.activity = activity;
		// One tab step is the cursor width plus its margin on both sides; e.g. offset 20 and width
		// 100 give 140, and two steps give 280.
		this.slideOffset = activity.cursorOffset * 2 + activity.cursorWidth;
		this.slideOffsetDouble = slideOffset * 2;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		Animation animation = null;
		switch (index) {
		case 0:
			if (activity.tabIndex == 1) {
				animation = new TranslateAnimation(slideOffset, 0, 0, 0);
			} else if (activity.tabIndex == 2) {
				animation = new TranslateAnimation(slideOffsetDouble, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.tabIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset,
						slideOffset, 0, 0);
			} else if (activity.tabIndex == 2) {
				animation = new TranslateAnimation(slideOffsetDouble,
						slideOffset, 0, 0);
			}
			break;
		case 2:
			if (activity.tabIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset,
						slideOffsetDouble, 0, 0);
			} else if (activity.tabIndex == 1) {
				animation = new TranslateAnimation(slideOffset,
						slideOffsetDouble, 0, 0);
			}
			break;
		}

		// The previous index is read by the switch above, so it can only be overwritten after the
		// animation has been chosen.
		activity.tabIndex = index;

		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);

		activity.selectTab(index);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
