/*
 * On boot completion, resets ConnectionManager, starts GlobalService and refreshes the traffic
 * notification. It then hands root-binary installation and the VPN pause to BootTaskThread, so
 * they run off the main thread.
 */
package com.torvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvalio.scan.TrafficNotifier;
import com.torvalio.service.GlobalService;
import com.bravidor.api.ConnectionManager;

public class BootCompleteReceiver extends BroadcastReceiver {
	private final String bootAction = "android.intent.action.BOOT_COMPLETED";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(bootAction)) {
			ConnectionManager.getInstance(context).release();
			// 启动GlobalService
			context.startService(new Intent().setClass(context,GlobalService.class));
			new TrafficNotifier(context).refreshTraffic();
			new BootTaskThread(this, context).start();
		}
	}
}
