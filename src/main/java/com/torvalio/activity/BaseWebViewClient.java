package com.torvalio.activity;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * WebViewClient base for the app's web pages; keeps the activity that shows the page.
 */
class BaseWebViewClient extends WebViewClient {
	/**
	 * Kept for subclasses that act on the activity showing the page.
	 */
	final Activity owner;

	BaseWebViewClient(Activity owner) {
		this.owner = owner;
	}
}
