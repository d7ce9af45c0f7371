package com.umeng.newxp.view.flipper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.c.PageResultCallback;
import com.umeng.newxp.c.PromoterCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlipperAdViewTest {

	@Test
	public void aSizeNameOutsideTheMapKeepsTheDefaultSize() {
		Context context = RuntimeEnvironment.getApplication();
		Promoter promoter = new Promoter();
		promoter.displayType = 2;
		promoter.text = "link";
		promoter.url = "http://127.0.0.1/";
		// Not a size name the view maps, so the text must keep a plain TextView's default size
		// (compared below).
		promoter.textSize = "huge";
		promoter.textColor = "#000000";
		final List list = new ArrayList();
		list.add(promoter);
		PromoterCache cache = new PromoterCache() {
			@Override
			public void loadPromoters(Context ctx, PageResultCallback listener) {
				// Answers synchronously, so the view's children exist as soon as the constructor
				// returns.
				listener.onResult(1, list);
			}
		};
		FrameLayout container = new FrameLayout(context);
		FlipperAdView view = new FlipperAdView(context, container, 0, 0, cache);
		assertEquals(1, container.getChildCount());
		assertEquals(new TextView(context).getTextSize(), view.firstText.getTextSize(), 0f);
	}
}
