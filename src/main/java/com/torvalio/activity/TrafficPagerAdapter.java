/*
 * Pager adapter over a fixed list of page views, where each page's object is its own view.
 * instantiateItem adds the list entry to the ViewPager and returns it, and isViewFromObject
 * compares by identity. No state is saved or restored. It overrides the View-based callbacks of
 * the support PagerAdapter.
 */
package com.torvalio.activity;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class TrafficPagerAdapter extends PagerAdapter {

	public List pages;
	final SavedTrafficActivity activity;

	public TrafficPagerAdapter(SavedTrafficActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void finishUpdate(View container) {
	}
}
