/*
 * Returns true for every touch, consuming it so a rating bar cannot be changed by the user.
 */
package com.torvalio.activity;

import android.view.MotionEvent;
import android.view.View;

class RatingTouchListener implements View.OnTouchListener {
	final DownloadListAdapter adapter;
	
	RatingTouchListener(DownloadListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
