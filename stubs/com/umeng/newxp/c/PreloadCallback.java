// Stand-in for the Umeng newxp ad SDK: takes a preload fetch result to the caller.
package com.umeng.newxp.c;

import java.util.List;

class PreloadCallback implements PageResultCallback {
	private final PageResultCallback listener;

	PreloadCallback(PromoterCache cache, PageResultCallback listener, boolean firstPage) {
		this.listener = listener;
	}

	public void onResult(int status, List promoters) {
		listener.onResult(status, promoters);
	}
}
