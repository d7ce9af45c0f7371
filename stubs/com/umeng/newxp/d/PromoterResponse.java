// Stand-in for the Umeng newxp ad SDK: the ad server's answer, parsed from its JSON (also as stored in the cache).
package com.umeng.newxp.d;

import com.umeng.newxp.Promoter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PromoterResponse {
	public int hideInstalled, remoteSwitch, pageCount, requestCount, timeout, preloadType, loadStrategy;
	public long cacheTime;
	public String description, sessionId, extraInfo;
	private final JSONArray promoters;

	public PromoterResponse(JSONObject json) {
		hideInstalled = json.optInt("hide_installed", 1);
		remoteSwitch = json.optInt("remote_switch");
		pageCount = json.optInt("page_count");
		requestCount = json.optInt("request_count", -1);
		timeout = json.optInt("timeout");
		preloadType = json.optInt("preload_type");
		loadStrategy = json.optInt("load_strategy");
		cacheTime = json.optLong("cache_time", -1);
		description = json.optString("description");
		sessionId = json.optString("sid");
		extraInfo = json.optString("extra_info");
		promoters = json.optJSONArray("promoters");
	}

	public List toPromoters(Class type) {
		List list = new ArrayList();
		for (int i = 0; promoters != null && i < promoters.length(); i++) {
			JSONObject o = promoters.optJSONObject(i);
			try {
				Promoter p = (Promoter) type.newInstance();
				p.packageName = o.optString("app_package_name");
				p.title = o.optString("title");
				p.text = o.optString("text");
				p.url = o.optString("url");
				p.textSize = o.optString("text_size");
				p.textColor = o.optString("text_color");
				p.img = o.optString("img");
				p.category = o.optInt("category");
				p.displayType = o.optInt("display_type");
				p.checkInstalled = o.optInt("check_installed", 1) == 1;
				list.add(p);
			} catch (Exception e) {
			}
		}
		return list;
	}
}
