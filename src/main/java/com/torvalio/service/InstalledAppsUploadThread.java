/*
 * On its own thread, uploads the installed packages, queried with GET_UNINSTALLED_PACKAGES,
 * through the ProtectionManager, then stores the upload time in TrafficFileStore. Any exception is
 * printed and leaves the stored time unchanged.
 */
package com.torvalio.service;

import android.content.pm.PackageManager;

import com.torvalio.settings.TrafficFileStore;
import com.bravidor.core.proto.PackageUtils;

import java.util.List;

class InstalledAppsUploadThread extends Thread {
	final TaskLauncherService service;

	InstalledAppsUploadThread(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// 获取安装的应用
			List packages = PackageUtils.getInstalledApps(service.context,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			service.adBlockManager.uploadApps(packages);
			// The time is recorded only after uploadApps returns without an exception.
			TrafficFileStore.setCatchPestTime(service.context,
					System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
