package com.umeng.newxp.view.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTimerTest {

	@Test
	public void theNextTickWaitsOnTheHandlerNotOnTheMainThread() {
		final WelcomeTimer timer = new WelcomeTimer();
		final int[] ticks = { 0 };
		timer.setListener(new TickListener() {
			public int onTick() {
				if (++ticks[0] == 3)
					timer.pause();
				return 1000;
			}
		});
		timer.start();
		// Runs only the first tick; the next waits 1000 ms on the handler.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ticks[0]);
		// Advancing by the 1000 ms onTick returned gives exactly one more tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(2, ticks[0]);
		timer.release();
	}
}
