/*
 * Updates the dot images when the page changes, so the selected page's dot shows as on and every
 * other dot as off.
 */
package com.torvalio.activity;

import android.support.v4.view.ViewPager;

import com.torvalio.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final LoadingActivity owner;

	PageIndicatorListener(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// dotImages needs one entry per page. A position past its end throws on the first pass,
		// and an empty array leaves all dots unchanged.
		for (int i = 0; i < owner.dotImages.length; i++) {
			owner.dotImages[position]
					.setImageResource(R.drawable.dot_column_on);
			if (position != i) {
				owner.dotImages[i]
						.setImageResource(R.drawable.dot_column_off);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
