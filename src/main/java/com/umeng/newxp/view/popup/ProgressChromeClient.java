/*
 * Shows the popup dialog once, in delay mode, as soon as the web page's load progress reaches the
 * configured threshold.
 */
package com.umeng.newxp.view.popup;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.umeng.common.ufp.Logger;

class ProgressChromeClient extends WebChromeClient {
	final PopupController controller;

	ProgressChromeClient(PopupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		synchronized (this.controller.shown) {
			// Skipped if the image path already showed the dialog; setting shown stops later
			// progress events from showing it again.
			if (!controller.shown && controller.config.isDelay()
					&& newProgress >= controller.config.getShowProgress()) {
				controller.dialog.show();
				controller.shown = true;
				Logger.debug(PopupController.TAG, "show dialog on web progress = "
						+ controller.config.getShowProgress());
			}
		}

	}
}
