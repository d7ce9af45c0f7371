package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;

import com.torvalio.MyApplication;
import com.torvalio.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@BeforeClass
	public static void crashesArePrintedNotExited() {
		// CrashHandler passes crashes on to the handler it finds; without one it ends the JVM
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
	}

	/**
	 * Each round advances the main looper 100 ms and sleeps 100 ms, up to 150 rounds; null means
	 * nothing was started in time.
	 */
	private static Intent nextActivity(ShadowApplication app) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = app.getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void firstStartShowsTheGuideLaterStartsTheProgressBothReachMainActivity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent is resolved from the manifest, so this checks the real application
		// class and launcher entry are in use.
		assertTrue(app instanceof MyApplication);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoadingActivity.class.getName(), launcher.getComponent().getClassName());
		ShadowApplication shadowApp = shadowOf(app);

		LoadingActivity first = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
		assertNull(first.findViewById(R.id.progress_bar));
		ViewPager guide = (ViewPager) first.findViewById(R.id.guide_pager);
		assertEquals(3, guide.getAdapter().getCount());
		// Jumps without animation to the last of the three pages before the enter button is
		// tapped.
		guide.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		first.findViewById(R.id.enter_button).performClick();
		assertEquals(MainActivity.class.getName(), nextActivity(shadowApp).getComponent().getClassName());
		assertTrue(first.isFinishing());

		// Same launcher intent and same app state: the guide must not show again, so passing it on
		// the first start has to be remembered.
		LoadingActivity later = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
		assertNull(later.findViewById(R.id.guide_pager));
		assertNotNull(later.findViewById(R.id.progress_bar));
		assertEquals(MainActivity.class.getName(), nextActivity(shadowApp).getComponent().getClassName());
		// The bar has reached 100 by the time MainActivity is started.
		assertEquals(100, later.progressBar.getProgress());
	}

	@Test
	public void comingBackFromTheSplashLinkOpensOneMainActivity() {
		Application app = RuntimeEnvironment.getApplication();
		// A 60000 ms duration is passed so the screen's own time does not decide the outcome
		// within the test.
		Intent splash = new Intent(app, SplashAdvertisement.class).putExtra("rd", "http://127.0.0.1/ad")
				.putExtra("during", 60000L).putExtra("imagePath", app.getFilesDir().getPath());
		ActivityController<SplashAdvertisement> screen = Robolectric.buildActivity(SplashAdvertisement.class, splash).setup();
		// A down-touch at 0,0 opens the "rd" link.
		screen.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// the link opened; the person comes back
		screen.pause().stop().restart().resume();
		int mains = 0;
		// Drains every started activity; the link and the return together must start MainActivity
		// exactly once.
		for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
			mains += MainActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
		}
		assertEquals(1, mains);
	}
}
