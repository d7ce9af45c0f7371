/*
 * Drives FloatWindowService's views on the main thread. Message 1 is a poll that shows the ball
 * while a home screen is on top and hides everything otherwise. Message 2 starts the service again
 * after its onDestroy.
 */
package com.torvalio.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class FloatWindowHandler extends Handler {
	final FloatWindowService service;

	FloatWindowHandler(FloatWindowService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			try {
				if (FloatWindowService.running) {
					if (service.isHomeForeground()) {
						service.floatWindow.showBall();
					} else {
						service.floatWindow.hideAll();
					}
					// Re-posting only while running is set lets the poll end by itself, with one
					// last removeViews, once the flag is cleared.
					this.sendEmptyMessageDelayed(1, 1000);
				} else {
					service.floatWindow.removeViews();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			if (FloatWindowService.running) {
				// 启动该服务
				service.startService(new Intent().setClass(service
						.getApplicationContext(), FloatWindowService.class));
			}
			break;

		}
	}
}
