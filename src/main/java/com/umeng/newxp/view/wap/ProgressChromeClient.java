/*
 * Copies the WebView's load progress, from 0 to 100, onto the dialog's progress bar each time it
 * changes.
 */
package com.umeng.newxp.view.wap;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final CloudWebDialog dialog;

    ProgressChromeClient(CloudWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        dialog.progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
