/*
 * Click listener for the enter button on the third guide page. It calls checkAndEnter on the
 * LoadingActivity, reached through the pager adapter.
 */
package com.torvalio.activity;

import android.view.View;

class GuideButtonListener implements View.OnClickListener {
	final GuidePagerAdapter adapter;

	GuideButtonListener(GuidePagerAdapter guideAdapter) {
		adapter = guideAdapter;
	}

	@Override
	public void onClick(View view) {
		adapter.owner.checkAndEnter();
	}
}
