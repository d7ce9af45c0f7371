// Stand-in for the Umeng newxp ad SDK: fetches a page of ads from the ad server. There is no ad server here: the fetch answers
// failure (status 0, no list) on the main thread, and the callback then falls back to the cache.
package com.umeng.newxp.c;

import android.os.Handler;
import android.os.Looper;

class PromoterFetchThread extends Thread {
	private final PageResultCallback listener;

	PromoterFetchThread(PromoterCache cache, PageResultCallback listener, int type, Object params, boolean useCache) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onResult(0, null);
			}
		});
	}
}
