/*
 * Feeds the LoadingActivity's guideViews list to a ViewPager, adding and removing the same
 * prebuilt views as pages are shown and dropped. While it instantiates a page, it sets that page's
 * dot drawable by position. On the third page (position 2) it also hands the push checkbox and
 * enter button back to the activity and wires the button to a GuideButtonListener. Each view is
 * its own page key, which is why isViewFromObject compares by identity. No pager state is saved or
 * restored.
 */
package com.torvalio.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.torvalio.R;

class GuidePagerAdapter extends PagerAdapter {
	final LoadingActivity owner;

	GuidePagerAdapter(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public int getCount() {
		return owner.guideViews.size();
	}

	/**
	 * Defers to the default, which reports every page as unchanged, so notifyDataSetChanged does
	 * not rebuild existing pages.
	 */
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * The same view object is added and returned. Adding a view that still has a parent throws, so
	 * this relies on destroyItem having removed it from the pager first.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) owner.guideViews
				.get(position));
		final View guideViewItem = (View) owner.guideViews
				.get(position);
		final View dotImage = guideViewItem
				.findViewById(R.id.guide_dot);

		switch (position) {
		case 0:
			dotImage.setBackgroundResource(R.drawable.dot_large);
			break;
		case 1:
			dotImage.setBackgroundResource(R.drawable.dot_middle);
			break;
		case 2:
			dotImage.setBackgroundResource(R.drawable.dot_small);

			// These activity fields are reassigned each time this page is instantiated, and a new
			// GuideButtonListener replaces the old one.
			owner.pushCheckBox = (CheckBox) guideViewItem
					.findViewById(R.id.push_checkbox);
			owner.enterButton = (Button) guideViewItem
					.findViewById(R.id.enter_button);
			owner.enterButton.setOnClickListener(new GuideButtonListener(this));
			break;
		default:
			break;
		}

		return owner.guideViews.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) owner.guideViews
				.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Returning null means the pager keeps no adapter state across a recreation.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}
}
