// Stand-in for the Umeng newxp ad SDK image loader: ad images come from the ad server, which cannot be had, so each bind starts and fails.
package com.umeng.common.ufp.net;

import android.content.Context;
import android.widget.ImageView;

public class ImageBinder {
	public static void bind(Context context, ImageView view, String url, boolean fade, BindListener listener) {
		if (listener == null)
			return;
		listener.onLoaded(BindMode.BIND_FROM_NET);
		listener.onLoadComplete(BindStatus.FAIL);
	}
}
