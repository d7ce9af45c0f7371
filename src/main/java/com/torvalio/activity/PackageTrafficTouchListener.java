/*
 * On any touch, lets usedInput take focus in touch mode. Returning false passes the touch on to
 * the view's normal handling.
 */
package com.torvalio.activity;

import android.view.MotionEvent;
import android.view.View;

class PackageTrafficTouchListener implements View.OnTouchListener {
	
	final PackageTrafficActivity activity;
	
	PackageTrafficTouchListener(PackageTrafficActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.usedInput.setFocusableInTouchMode(true);
		return false;
	}
}
