package com.torvalio.service;

import com.torvalio.settings.TrafficFileStore;
import com.bravidor.core.proto.PackageUtils;

import java.util.List;

class TrafficRecordThread extends Thread {
	final TaskLauncherService service;

	TrafficRecordThread(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// 获取安装的应用
			List packages = PackageUtils.getInstalledApps(service.context,
					8192);
			service.adBlockManager.uploadApps(packages);
			// The time is recorded only after uploadApps returns without an exception.
			TrafficFileStore.setCatchPestTime(service.context,
					System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
