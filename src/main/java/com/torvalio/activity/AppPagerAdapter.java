/*
 * Serves a fixed list of page views to a ViewPager, adding a page's view on instantiate and
 * removing it on destroy; no state is saved or restored.
 */
package com.torvalio.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class AppPagerAdapter extends PagerAdapter {

	final AppTrafficManagerActivity activity;
	public List  pages;
	
	public AppPagerAdapter(AppTrafficManagerActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}
	
	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View)pages.get(position), 0);
		// The page view itself is the key object, which is why isViewFromObject compares by
		// identity.
		return pages.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public void startUpdate(View container) {
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)pages.get(position));
	}

	@Override
	public Parcelable saveState() {
		// Null means no pager state is saved.
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}

}
