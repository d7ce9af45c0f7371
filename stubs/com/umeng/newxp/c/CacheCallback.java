// Stand-in for the Umeng newxp ad SDK: takes a fetch result to the caller, falling back to the cached page when the fetch failed.
package com.umeng.newxp.c;

import android.content.Context;

import java.util.List;

class CacheCallback implements PageResultCallback {
	private final PromoterCache cache;
	private final boolean firstPage;
	private final PageResultCallback listener;

	CacheCallback(PromoterCache cache, boolean firstPage, Context context, PageResultCallback listener) {
		this.cache = cache;
		this.firstPage = firstPage;
		this.listener = listener;
	}

	public void onResult(int status, List promoters) {
		if (status == 0) {
			promoters = cache.getCachedPromoters(firstPage, true);
			status = promoters == null ? 0 : 1;
		}
		if (listener != null)
			listener.onResult(status, promoters);
	}
}
