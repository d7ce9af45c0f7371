/*
 * Starts and stops background services with the screen. Screen-on starts TaskLauncherService and
 * ProxyService if they are not running, and starts the floating window under the same preference
 * and non-Wi-Fi rule used on network change. Screen-off stops both services, stamps
 * GlobalService.trafficStartTime with the current time and broadcasts the floating-window close.
 */
package com.torvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvalio.service.FloatWindowService;
import com.torvalio.service.GlobalService;
import com.torvalio.service.ProxyService;
import com.torvalio.service.TaskLauncherService;
import com.torvalio.util2.ServiceUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.proto.PrefsStore;

public class ScreenStatusChangeReceiver extends BroadcastReceiver {
	
	/**
	 * These two strings are used only as log text. Matching uses the Intent constants, whose
	 * values are the same strings.
	 */
	private final String screenOnAction="android.intent.action.SCREEN_ON";
	private final String screenOffAction="android.intent.action.SCREEN_OFF";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The Intent constant is the receiver of the call, so a null action fails the comparison
		// instead of throwing.
		if(Intent.ACTION_SCREEN_ON.equalsIgnoreCase(intent.getAction())){
			Logger.debug(screenOnAction);
			if (!ServiceUtils.isServiceRunning(context, "com.torvalio.service.TaskLauncherService")) {				
				context.startService(new Intent().setClass(context,TaskLauncherService.class));
			}
			if (!ServiceUtils.isServiceRunning(context, "com.torvalio.service.ProxyService")) {
				context.startService(new Intent().setClass(context,ProxyService.class));
			}
			
			if((PrefsStore.getBoolean(context, "appconfig", "floatwindowStatus", true)) && !(NetworkUtils.getNetworkType(context).equals("wifi"))){
				context.startService(new Intent(context, FloatWindowService.class));
			}
		}else if(Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(intent.getAction())){
			Logger.debug(screenOffAction);
			
			context.stopService(new Intent().setClass(context,TaskLauncherService.class));
			context.stopService(new Intent().setClass(context,ProxyService.class));
			GlobalService.trafficStartTime = System.currentTimeMillis();
			context.sendBroadcast(new Intent("com.torvalio.receiver.close_float_window"));
		}
	}
}
