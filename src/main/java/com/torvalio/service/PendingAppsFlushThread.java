/*
 * Sends the package names collected in TaskLauncherService.pendingApps to updateLaunchTimes, then
 * empties the map. Only the keys are sent; the stored times are dropped. An exception before clear
 * leaves the map as it was for the next flush.
 */
package com.torvalio.service;

import java.util.ArrayList;
import java.util.List;

class PendingAppsFlushThread extends Thread {
	final TaskLauncherService service;

	PendingAppsFlushThread(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// 提交记录下的应用包名并清空
			if (service.pendingApps.size() > 0) {
				List list = new ArrayList();
				Object[] appArray = service.pendingApps.keySet().toArray();
				for (Object app : appArray) {
					list.add(app.toString());
				}
				// The whole set is passed to updateLaunchTimes.
				service.adBlockManager.updateLaunchTimes(list);
				service.pendingApps.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
