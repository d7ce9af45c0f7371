package com.torvalio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭小球：收到 com.torvalio.receiver.close_float_window 时停止服务，onDestroy 移除悬浮窗
 */
class CloseFloatWindowReceiver extends BroadcastReceiver {
	final FloatWindowService service;

	CloseFloatWindowReceiver(FloatWindowService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// running is cleared before stopSelf, so it already reads false when onDestroy runs.
		FloatWindowService.running = false;
		service.stopSelf();
	}
}
