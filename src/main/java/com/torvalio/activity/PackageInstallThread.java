/*
 * Runs as a task on scanHandler after an install broadcast and prunes apps entries that the
 * installed package no longer warrants, then always sends message 6 so the list and count are
 * redrawn.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvalio.model.PestApp;
import com.torvalio.model.PestSuggestion;
import com.bravidor.core.model.AppInfo;

class PackageInstallThread extends Thread {
	final PackageChangeReceiver receiver;
	private final Intent intent;

	PackageInstallThread(PackageChangeReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	public void run() {
		try {
			String pkgName = this.intent.getStringExtra("packageName");

			// PackageChangeReceiver posts this to scanHandler, so the list is read and changed on the UI
			// thread.
			if ((this.receiver.activity.apps != null)
					&& (this.receiver.activity.appAdapter != null)
					&& (pkgName != null)) {
				// Allows at most two removals of intercept entries per call, and each removal
				// restarts the scan because indexes shift. For example, two matching entries whose
				// plugin is gone are removed in two passes, leaving deleted at 0.
				int deleted = 2;
				// stop once a pass over the list removes nothing
				boolean removed = true;
				while (deleted > 0 && removed) {
					removed = false;
					for (int i = 0; i < this.receiver.activity.apps.size(); i++) {
						if (pkgName.equals(((PestApp) this.receiver.activity.apps
								.get(i)).getPackageName())) {
							if (((PestApp) this.receiver.activity.apps.get(i)).getSuggestion() == PestSuggestion.INTERCEPT) {
								// An intercept entry is kept while configManager still reports an
								// ad plugin for the package.
								if (!this.receiver.activity.configManager.hasAdPlugin(pkgName)) {
									this.receiver.activity.apps.remove(i);
									deleted--;
									removed = true;
									break;
								}
							} else {
								PackageInfo packageInfo = this.receiver.activity.getPackageManager()
										.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
								AppInfo appInfo = this.receiver.activity.configManager
										.createAppInfo(packageInfo);

								String targetMd5 = ((PestApp) this.receiver.activity.apps
										.get(i)).getTargetMd5();
								// Any other entry is removed when its target MD5 matches the
								// installed package's, and the task ends at once. A failed lookup
								// is caught, and finally still sends message 6.
								if ((targetMd5 != null)
										&& (targetMd5.toUpperCase()
												.equalsIgnoreCase(
														appInfo.getMd5()))) {
									this.receiver.activity.apps.remove(i);
									return;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.receiver.activity.scanHandler.sendEmptyMessage(6);
		}
	}

}
