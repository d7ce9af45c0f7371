/*
 * Runs GlobalService's requests on the main thread. Message 0 re-arms the 23:59 reset timer.
 * Message 1 starts the service again through the static appContext, which stays set after the
 * instance is destroyed.
 */
package com.torvalio.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class GlobalServiceHandler extends Handler {
	final GlobalService service;

	GlobalServiceHandler(GlobalService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			service.scheduleMidnightReset();
			break;
		case 1:
			// 启动该服务
			service.startService(new Intent().setClass(
					GlobalService.appContext, GlobalService.class));
			break;
		}
	}
}
