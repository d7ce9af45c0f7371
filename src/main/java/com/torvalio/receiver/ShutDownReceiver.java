/*
 * On system shutdown, logs the action and starts ShutDownTaskThread so the VPN is destroyed off
 * the main thread.
 */
package com.torvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravidor.core.proto.Logger;

public class ShutDownReceiver extends BroadcastReceiver {
	private final String shutdownAction = "android.intent.action.ACTION_SHUTDOWN";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(shutdownAction)) {
			Logger.debug(intent.getAction());
			new ShutDownTaskThread(this, context).start();
		}
	}
}
