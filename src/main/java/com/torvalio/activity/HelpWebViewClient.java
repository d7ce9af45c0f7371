/*
 * Loads clicked links in the same web view except those containing either of the two marker
 * strings; returning true keeps every link from being handled elsewhere.
 */
package com.torvalio.activity;

import android.webkit.WebView;

class HelpWebViewClient extends BaseWebViewClient {
	final HelpActivity activity;
	
	HelpWebViewClient(HelpActivity owner, HelpActivity activity) {
		super(owner);
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if ((!url.contains("@example")) && (!url.contains("@2011-2012"))) {
			view.loadUrl(url);
		}
		return true;
	}
	
}
