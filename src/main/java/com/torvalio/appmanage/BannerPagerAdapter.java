/*
 * Pages a fixed list of ready-made Views in a ViewPager. Each page's key object is the View
 * itself: instantiateItem adds it and returns it, isViewFromObject compares by identity, and
 * destroyItem removes it by position. No state is saved or restored.
 */
package com.torvalio.appmanage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	/**
	 * Every element must be a View, since it is cast when added or removed.
	 */
	public List pages;

	public BannerPagerAdapter(List pages) {
        this.pages = pages;    
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View)pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View container) {
		
	}
}
