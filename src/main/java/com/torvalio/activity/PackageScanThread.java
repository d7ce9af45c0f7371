/*
 * Scans the bravidor folder on external storage for APK files on a background thread. Files whose
 * package is already installed are deleted, and the rest become PestAppDetail items holding their
 * rating, label and path. The list is posted to the activity's handler as message 0, or null is
 * posted when the folder is missing.
 */
package com.torvalio.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.torvalio.model.PestAppDetail;
import com.bravidor.core.business.IntSettings;

import java.io.File;
import java.util.ArrayList;

/**
 * Background thread for scanning APK packages
 * 
 */
class PackageScanThread extends Thread {
	
	final DownloadListActivity activity;
	
	PackageScanThread(DownloadListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bravidor/";

		File dir = new File(path);
		ArrayList found = null;
		if (dir.exists()) {
			PackageManager pm = activity.getPackageManager();
			IntSettings intSettings = new IntSettings(activity.getApplicationContext());

			File[] files = dir.listFiles();
			// The items are gathered here; DownloadHandler puts them in the shared list on the UI
			// thread. A folder that cannot be listed gives an empty list.
			found = new ArrayList();
			for (File file : files != null ? files : new File[0]) {
				if (file == null || file.isDirectory()) {
					continue;
				}
				if (file.getName().endsWith(".apk")) {
					PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_UNINSTALLED_PACKAGES);

					try {
						// Throws when the package is not installed, which sends the file down the
						// catch path; a null packageInfo from an unreadable archive also lands
						// there and is then skipped.
						pm.getPackageInfo(packageInfo.packageName, PackageManager.GET_ACTIVITIES);
						// installed
						file.delete();
					} catch (Exception ex) { //not installed
						if (packageInfo != null) {
							String packageName = packageInfo.packageName;
							// The rating is stored per package name in IntSettings and carried in
							// the size field.
							int rating = intSettings.getInt(packageName);
							PestAppDetail item = new PestAppDetail();
							item.setLabel(packageName);
							try {
								item.setDetail(activity.getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString());
							} catch (Exception e) {
								
							}
							item.setSize(rating);
							item.setDigest(file.getPath());
							found.add(item);
						}
					}
				}
			}
		}
		activity.handler.obtainMessage(0, found).sendToTarget();
	}
	
}
