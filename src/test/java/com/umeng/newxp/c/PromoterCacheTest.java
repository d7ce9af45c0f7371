package com.umeng.newxp.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoterCacheTest {

	@Test
	public void preloadWithoutAListFallsBackToTheRequest() throws Exception {
		PromoterCache cache = new PromoterCache();
		// Reports itself available but carries no list, so loadPromoters has to fall back to the
		// request.
		cache.preloadData = new PreloadData() {
			@Override
			public boolean isAvailable() {
				return true;
			}
		};
		// -1 means the callback has not run; the loop waits up to about 3 s.
		final int[] status = { -1 };
		cache.loadPromoters(RuntimeEnvironment.getApplication(), new PageResultCallback() {
			public void onResult(int s, List promoters) {
				status[0] = s;
			}
		});
		for (int i = 0; i < 300 && status[0] == -1; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(0, status[0]);
	}
}
