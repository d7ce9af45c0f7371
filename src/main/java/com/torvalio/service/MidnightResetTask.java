/*
 * Timer task scheduled for 23:59 that starts the VpnController in the background, refreshes its
 * traffic and then waits a minute. The finally block sends message 0 even if the sleep is
 * interrupted, so the next day's timer is armed.
 */
package com.torvalio.service;

import java.util.TimerTask;

/**
 * 每天 23:59 执行的重置任务
 * 
 */
class MidnightResetTask extends TimerTask {
	final GlobalService service;

	MidnightResetTask(GlobalService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// 启动本地代理
			service.trafficManager.startBackground();
			service.trafficManager.refreshTraffic();
			Thread.sleep(60000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			service.handler.sendEmptyMessage(0);
		}
	}
}
