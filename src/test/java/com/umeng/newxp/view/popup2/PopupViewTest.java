package com.umeng.newxp.view.popup2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.c.PageResultCallback;
import com.umeng.newxp.c.PromoterCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupViewTest {

	@Test
	public void slidesInAndRendersWithoutAListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		// Starts hidden; the popup is shown by sliding the container in.
		container.setVisibility(View.GONE);
		activity.setContentView(container);
		final List list = new ArrayList();
		list.add(new Promoter());
		PromoterCache cache = new PromoterCache() {
			@Override
			public void loadPromoters(Context ctx, PageResultCallback listener) {
				listener.onResult(1, list);
			}
		};
		final int[] renders = { 0 };
		PopupRenderer renderer = new PopupRenderer() {
			public void render(ViewGroup c, List promoters, boolean animate) {
				renders[0]++;
			}
		};
		// The last argument, the listener, is null; show() must still render.
		new PopupView(activity, cache, container, new View(activity), 0, renderer, null).show();
		// Two seconds of looper time let the slide-in and any delayed posts finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Exactly one render: animating in must not render twice.
		assertEquals(1, renders[0]);
	}
}
