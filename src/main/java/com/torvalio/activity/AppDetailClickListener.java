/*
 * Dismisses the detail dialog, then asks the system to open the PestApp's target APK URL through
 * the activity's stored context.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvalio.model.PestApp;
import com.torvalio.view.AppDetailDialog;

class AppDetailClickListener implements View.OnClickListener {
	private final PestApp pestApp;
	private final AppDetailDialog dialog;
	final ScanAppActivity activity;
	
	AppDetailClickListener(ScanAppActivity activity, AppDetailDialog dialog, PestApp pestApp) {
		this.activity = activity;
		this.dialog = dialog;
		this.pestApp = pestApp;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		Uri uri = Uri.parse(pestApp.getTargetApkUrl());
		// The action string equals Intent.ACTION_VIEW, so the system picks an app able to show the
		// URI, such as a browser for a web link.
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		// FLAG_ACTIVITY_NEW_TASK is needed if the stored context is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.activity.context.startActivity(intent);
	}

}
