// Stand-in for the Umeng newxp ad SDK: collects the parameters of a report request.
package com.umeng.newxp.d;

import android.content.Context;

import com.umeng.newxp.Promoter;

import java.util.HashMap;
import java.util.Map;

public class AdRequestBuilder {
	private final Map params = new HashMap();

	public AdRequestBuilder(Context context) {
	}

	private AdRequestBuilder put(String key, Object value) {
		params.put(key, value);
		return this;
	}

	public AdRequestBuilder setActionType(int v) { return put("actionType", v); }
	public AdRequestBuilder setAction(int v) { return put("action", v); }
	public AdRequestBuilder setCategory(int v) { return put("category", v); }
	public AdRequestBuilder setFilterType(int v) { return put("filterType", v); }
	public AdRequestBuilder setPageIndex(int v) { return put("pageIndex", v); }
	public AdRequestBuilder setSlotType(int v) { return put("slotType", v); }
	public AdRequestBuilder setDisplayType(int v) { return put("displayType", v); }
	public AdRequestBuilder setRequestType(int v) { return put("requestType", v); }
	public AdRequestBuilder setFeedbackType(int v) { return put("feedbackType", v); }
	public AdRequestBuilder setFlags(int v) { return put("flags", v); }
	public AdRequestBuilder setLimit(int v) { return put("limit", v); }
	public AdRequestBuilder setOffset(int v) { return put("offset", v); }
	public AdRequestBuilder setLayoutType(int v) { return put("layoutType", v); }
	public AdRequestBuilder setTiming(String v) { return put("timing", v); }
	public AdRequestBuilder setTimeline(String v) { return put("timeline", v); }
	public AdRequestBuilder setTimingRecord(String v) { return put("timingRecord", v); }
	public AdRequestBuilder setSessionId(String v) { return put("sessionId", v); }
	public AdRequestBuilder setAppKey(String v) { return put("appKey", v); }
	public AdRequestBuilder setSlotId(String v) { return put("slotId", v); }
	public AdRequestBuilder setSlotName(String v) { return put("slotName", v); }
	public AdRequestBuilder setPromoters(Promoter[] v) { return put("promoters", v); }
	public AdRequestBuilder setExcluded(Promoter[] v) { return put("excluded", v); }
	public AdRequestBuilder setFilter(Map v) { return put("filter", v); }
	public AdRequestBuilder setExtraParams(Map v) { return put("extraParams", v); }

	public AdRequest build() {
		return new AdRequest(params);
	}
}
