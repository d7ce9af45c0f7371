/*
 * Clears MainActivity.menuShown when the popup menu closes, keeping that flag in step with the
 * popup's state.
 */
package com.torvalio.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final MainActivity activity;
	
	PopupDismissListener(MainActivity whichActivity) {
		activity = whichActivity;
	}

	@Override
	public void onDismiss() {
		activity.menuShown = false;
	}
}
