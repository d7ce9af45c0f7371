// Stand-in for the Umeng newxp ad SDK: hands each page loaded in the popup's web view the device info.
package com.umeng.newxp.view.popup;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PopupWebViewClient extends WebViewClient {
	private final PopupController controller;

	public PopupWebViewClient(PopupController controller, WebView webView) {
		this.controller = controller;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		controller.sendDeviceInfo(view);
	}
}
