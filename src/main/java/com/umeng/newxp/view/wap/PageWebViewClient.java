/*
 * Handles page events in the dialog's WebView: keeps navigation inside it, shows load errors in a
 * short toast, toggles the loading view and sends device info after the first finished page.
 */
package com.umeng.newxp.view.wap;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PageWebViewClient extends WebViewClient {
    final CloudWebDialog dialog;

    PageWebViewClient(CloudWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside the dialog rather than
        // handing it to an outside browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(dialog.context, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (dialog.loadingVisible)
            dialog.loadingView.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.loadingView.setVisibility(View.GONE);
        // pageLoaded guards the send, so later pages never repeat it.
        if (!dialog.pageLoaded) {
            dialog.sendDeviceInfo(dialog.webView);
            dialog.pageLoaded = true;
        }
    }

}
