/*
 * Turns successive traffic totals into alerts. A result above a non-negative previous total
 * reports the difference: previous 1000 and new 1500 report 500. The difference is shown as a
 * notification unless disabled and as a popup only if enabled, with time measured from
 * trafficStartTime. Every result, even a smaller one, becomes the new baseline.
 */
package com.torvalio.service;

import com.bravidor.api.LongCallback;
import com.bravidor.core.proto.PrefsStore;

class TrafficChangeListener implements LongCallback {
	final TaskLauncherService service;

	TrafficChangeListener(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void onResult(long value) {
		if (service.lastTrafficValue >= 0 && value > service.lastTrafficValue) {
			long consumed = value - service.lastTrafficValue;
			long consumedTime = System.currentTimeMillis()
					- GlobalService.trafficStartTime;
			if (PrefsStore.getBoolean(service.context,
					"TrafficSetting",
					"notificationAlert", true)) {
				service.showNotification(consumed, consumedTime);
			}
			// 底部提醒设置
			if (PrefsStore.getBoolean(service.context,
					"TrafficSetting",
					"toastAlert", false)) {
				service.showToast(consumed);
			}

		}
		service.lastTrafficValue = value;
	}
}
