package com.umeng.newxp.view.largeimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.FrameLayout;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.c.PageResultCallback;
import com.umeng.newxp.c.PromoterCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LargeGalleryTest {
	private LargeGallery gallery;

	/** A gallery on screen whose load answers the given number of pages (none: a failed load). */
	private LargeGallery show(int pages) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		gallery = new LargeGallery(activity, null);
		FrameLayout root = new FrameLayout(activity);
		root.addView(gallery);
		activity.setContentView(root);
		// The window shows, as the system tells it on a phone.
		((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
		final List list = new ArrayList();
		for (int i = 0; i < pages; i++) {
			Promoter promoter = new Promoter();
			promoter.displayType = 1;
			promoter.img = "http://127.0.0.1/" + i + ".png";
			list.add(promoter);
		}
		gallery.init(new PromoterCache() {
			@Override
			public void loadPromoters(Context ctx, PageResultCallback listener) {
				// Status 0 with an empty list stands for a failed load, as show(0) is meant; 1
				// otherwise.
				listener.onResult(list.isEmpty() ? 0 : 1, list);
			}
		}, null);
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	/** The running timer's time is up. */
	private void tick() {
		// Stops the timer thread and runs its time-up step directly, so page turns do not wait on
		// real time.
		gallery.timer.interrupt();
		gallery.onTimeUp();
	}

	@After
	public void stopTimer() {
		// The timer is a live thread; interrupting it keeps it from running on after the test.
		if (gallery != null && gallery.timer != null)
			gallery.timer.interrupt();
	}

	@Test
	public void autoPlayTurnsForwardAfterTheUserSwipesBackToTheFirstPage() {
		show(3);
		tick();
		assertEquals(1, gallery.getCurrentPage());
		// Back at page 0, the next turn must still go forward to 1.
		gallery.scrollToPage(0);
		tick();
		assertEquals(1, gallery.getCurrentPage());
	}

	@Test
	public void switchingStopsOffTheWindowAndStartsAgainBackOnIt() {
		show(2);
		ViewGroup root = (ViewGroup) gallery.getParent();
		root.removeView(gallery);
		tick();
		// Off the window, time-up stops switching and leaves no timer.
		assertNull(gallery.timer);
		root.addView(gallery);
		// Re-attaching alone starts a fresh timer thread.
		assertTrue(gallery.timer.isAlive());
	}

	@Test
	public void aTapOnAGalleryWhoseLoadFailedIsHarmless() {
		show(0);
		long now = SystemClock.uptimeMillis();
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		// With no pages loaded, a tap must add no children and must not throw.
		assertEquals(0, gallery.getChildCount());
	}
}
