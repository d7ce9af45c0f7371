// Stand-in for the Umeng newxp ad SDK: a download started from the web dialog is handed to the
// system (ACTION_VIEW on the file's URL).
package com.umeng.newxp.view.wap;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class FileDownloadListener implements DownloadListener {
	private final CloudWebDialog dialog;

	FileDownloadListener(CloudWebDialog dialog) {
		this.dialog = dialog;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		dialog.getContext().startActivity(intent);
	}
}
