package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvalio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AliyunAdActivityTest {

	@Test
	public void adWallShowsTheListsEmptyStateWhenThereAreNoAds() throws Exception {
		AliyunAdActivity activity = Robolectric.buildActivity(AliyunAdActivity.class).setup().get();
		View list = activity.findViewById(R.id.listview);
		// Polls up to 300 rounds of main-looper idle plus 10 ms sleep, since the list is hidden
		// only once the ad load's result reaches the main thread.
		for (int i = 0; i < 300 && list.getVisibility() == View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(View.GONE, list.getVisibility());
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.ad_container);
		// The empty-state text is expected to be the container's last child.
		TextView empty = (TextView) container.getChildAt(container.getChildCount() - 1);
		assertEquals("暂无推荐", empty.getText().toString());
	}
}
