/*
 * Opens the system installer for the APK whose item is tagged on the tapped install button.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvalio.model.PestAppDetail;

import java.io.File;

class ApkInstallClickListener implements View.OnClickListener {
	final DownloadListAdapter adapter;
	
	ApkInstallClickListener(DownloadListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		PestAppDetail item = (PestAppDetail)v.getTag();
		
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The digest holds the APK's file path, which PackageScanThread sets; the APK MIME type
		// routes this view intent to the package installer.
		intent.setDataAndType(Uri.fromFile(new File(item.getDigest())), "application/vnd.android.package-archive");
		adapter.activity.startActivity(intent);
	}
}
