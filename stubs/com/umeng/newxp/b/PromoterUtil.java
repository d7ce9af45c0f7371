// Stand-in for the Umeng newxp ad SDK: helpers for the ad requests and lists.
package com.umeng.newxp.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.newxp.c.PromoterCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoterUtil {
	private static String metaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getAppKey(Context context, PromoterCache cache) {
		return metaData(context, "UMENG_APPKEY");
	}

	public static String getChannel(Context context) {
		return metaData(context, "UMENG_CHANNEL");
	}

	/** The items of page that old does not hold yet. */
	public static List uniqueMerge(List old, List page) {
		List result = new ArrayList();
		if (page == null)
			return result;
		for (Object o : page)
			if (!old.contains(o) && !result.contains(o))
				result.add(o);
		return result;
	}

	public static Map buildRequestFilter(Context context, PromoterCache cache) {
		Map params = new HashMap();
		params.put("slot_id", cache.slotId);
		params.put("layout_type", cache.layoutType);
		return params;
	}

	/** Same as buildRequestFilter. */
	public static Map buildParams(Context context, PromoterCache cache) {
		return buildRequestFilter(context, cache);
	}

	/** Same as buildRequestFilter. */
	public static Map buildReportParams(Context context, PromoterCache cache) {
		return buildRequestFilter(context, cache);
	}

	/** A new list of the items of old (when given) followed by those of page. */
	public static List wrapPromoters(List old, List page) {
		List result = new ArrayList();
		if (old != null)
			result.addAll(old);
		if (page != null)
			result.addAll(page);
		return result;
	}
}
