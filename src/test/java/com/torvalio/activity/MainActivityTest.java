package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.bravidor.core.proto.PrefsStore;
import com.torvalio.AppConfig;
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
public class MainActivityTest {

	@BeforeClass
	public static void crashesArePrintedNotExited() {
		// CrashHandler passes crashes on to the handler it finds; without one it ends the JVM
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
	}

	/**
	 * Reads the next started activity, which must exist, or the call fails.
	 */
	private String opened(MainActivity main, int id) {
		main.findViewById(id).performClick();
		Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void entriesOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
		// Empties whatever setup started, so each opened() reads only the start caused by its own
		// click.
		while (app.getNextStartedActivity() != null) { }
		assertEquals("com.torvalio.activity.TrafficMonitorActivity", opened(main, R.id.fuc1));
		assertEquals("com.torvalio.activity.ScanAppActivity", opened(main, R.id.fuc2));
		// the guide opens over the apps' traffic
		assertEquals("com.torvalio.activity.RootGuidingActivity", opened(main, R.id.fuc3));
		// The second start from the fuc3 click, read straight off the queue in start order.
		assertEquals("com.torvalio.activity.TrafficManagerUnrootActivity", app.getNextStartedActivity().getComponent().getClassName());
		assertEquals("com.torvalio.activity.TestSpeedActivity", opened(main, R.id.fuc4));
		assertEquals("com.torvalio.activity.SavedTrafficActivity", opened(main, R.id.index_stauts_view));
		main.findViewById(R.id.rl_right).performClick();
		assertTrue(main.menuShown);
		main.findViewById(R.id.rl_right).performClick(); // a second tap closes it
		assertFalse(main.menuShown);
	}

	@Test
	public void summaryShowsTheNewStateWhenTheHomeScreenShowsAgain() throws Exception {
		AppConfig.initialized = true;
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		awaitShown(home.get(), R.id.ready_exterminate);
		home.pause().stop();
		// Written while the screen is stopped; after restart and resume the summary must switch to
		// interval_days, so the state is read again on resume, not only on create.
		PrefsStore.putString(home.get(), "adblock", "catchpestDate", "20200101");
		home.restart().resume();
		awaitShown(home.get(), R.id.interval_days);
	}

	/** The saved figure counts up for about 3 s before the summary slides in. */
	static void awaitShown(MainActivity main, int id) throws InterruptedException {
		// Up to 500 rounds of 100 ms looper time, about 50 s, well past the 3 s count-up.
		for (int i = 0; i < 500 && !main.findViewById(id).isShown(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(main.findViewById(id).isShown());
	}

	@Test
	public void backTwiceExitsOnceTheHintHasNotExpired() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		// 3 s pass, so the first hint has expired and the next press only shows it again; the
		// press after that, within the hint, finishes.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
