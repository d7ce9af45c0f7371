/*
 * Treats common system broadcasts (Wi-Fi state, power connect and disconnect, configuration
 * change) as chances to start GlobalService when it is not running. Other actions are ignored, and
 * nothing else is done.
 */
package com.torvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvalio.service.GlobalService;
import com.torvalio.util2.ServiceUtils;
import com.bravidor.core.proto.Logger;

public class ServiceOpenReceiver extends BroadcastReceiver {
	private final String wifiStateAction = "android.net.wifi.WIFI_STATE_CHANGED";
	private final String powerConnectedAction = "android.intent.action.ACTION_POWER_CONNECTED";
	private final String powerDisconnectedAction = "android.intent.action.ACTION_POWER_DISCONNECTED";
	private final String configChangedAction = "android.intent.action.CONFIGURATION_CHANGED";
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(wifiStateAction)
			|| intent.getAction().equalsIgnoreCase(powerConnectedAction)
			|| intent.getAction().equalsIgnoreCase(powerDisconnectedAction)
			|| intent.getAction().equalsIgnoreCase(configChangedAction)) {

			// The action is logged for each matching broadcast, even when GlobalService is already
			// running.
			Logger.debug("================="+intent.getAction());
		 	if (!ServiceUtils.isServiceRunning(context, "com.torvalio.service.GlobalService")) {
				context.startService(new Intent().setClass(context,GlobalService.class));
			}
		}
	}
}
