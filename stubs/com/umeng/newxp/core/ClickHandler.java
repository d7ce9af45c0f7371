// Stand-in for the Umeng newxp ad SDK: a tap on an ad opens the ad's link (ACTION_VIEW on its url).
package com.umeng.newxp.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.c.PromoterCache;

public class ClickHandler {
	public static void handle(PromoterEntry entry, Context context, PromoterCache cache, int layoutType,
			boolean fromList, int position) {
		handleClick(entry.promoter, context, cache, layoutType, fromList);
	}

	public static void handleClick(Promoter promoter, Context context, PromoterCache cache, int layoutType,
			boolean fromList) {
		if (TextUtils.isEmpty(promoter.url))
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promoter.url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
