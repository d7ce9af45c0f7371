package com.umeng.newxp.view.largeimage;

import android.view.MotionEvent;
import android.view.View;

import com.umeng.newxp.controller.SwitchTimer;

class GalleryTouchListener implements View.OnTouchListener{
	final LargeGallery gallery;

	GalleryTouchListener(LargeGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without a user listener the event is not consumed, so the view's normal handling still
		// runs.
		boolean returnInitValue = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press stops auto-switching, and onTimeUp also skips scrolling while touching is
			// set.
			gallery.touching = true;
			if (gallery.timer != null) {
				gallery.timer.interrupt();
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			gallery.touching = false;
			// Releasing or cancelling the touch restarts the timer only under the same rule as
			// loading: pages loaded, more than one of them and autoPlay on.
			if (gallery.promoters != null && gallery.promoters.size() > 1&&gallery.autoPlay) {
				gallery.timer = new SwitchTimer(gallery);
				gallery.timer.start();
			}

			break;
		}
		
		return gallery.userTouchListener == null ? returnInitValue : gallery.userTouchListener.onTouch(v,
				event);
	}

}
