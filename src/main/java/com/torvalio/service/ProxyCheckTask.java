/*
 * Check run by ProxyService's timer. When the ConnectionManager is connected and reports error
 * code 3, it raises a stored upload counter that stops at 3. A stored 2 becomes 3, and a stored 3
 * stays 3.
 */
package com.torvalio.service;

import com.torvalio.settings.ProxyStore;
import com.bravidor.api.ConnectionManager;

import java.util.TimerTask;

class ProxyCheckTask extends TimerTask {
	final ProxyService service;

	ProxyCheckTask(ProxyService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			if (ConnectionManager.getInstance(service.appContext)
					.isConnected()) {
				if (ConnectionManager.getInstance(
						service.appContext).getErrorCode() == 3) {
					// 记录代理故障次数，最多 3 次
					int uploadTimes = ProxyStore.getUploadTimes(service.appContext);
					if (uploadTimes < 3) {
						uploadTimes += 1;
						ProxyStore.setUploadTimes(service.appContext, uploadTimes);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
