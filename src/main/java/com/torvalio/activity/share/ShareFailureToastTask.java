/*
 * Runnable posted from ShareActivity's failure callback that shows a fixed share-failed toast.
 */
package com.torvalio.activity.share;

import com.torvalio.util2.UiHelper;

class ShareFailureToastTask implements Runnable {
	final ShareActivity activity;

	ShareFailureToastTask(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UiHelper.showToast(activity, "分享失败");
	}
}
