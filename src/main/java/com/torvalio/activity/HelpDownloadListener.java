package com.torvalio.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download started from a help page is handed to the system (browser or download manager).
 */
class HelpDownloadListener implements DownloadListener {
	final HelpActivity activity;

	HelpDownloadListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Uri.parse accepts any string. If no app handles the URL, startActivity throws, and the
		// download is only logged and dropped.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
