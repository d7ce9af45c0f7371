package com.bravidor.core.business.vpn.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the server's status code when the user's settings change.
 */
public class ControlReceiver extends BroadcastReceiver {

	private final TcpProxyServer server;

	public ControlReceiver(TcpProxyServer server) {
		this.server = server;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every broadcast delivered here triggers a reload; the intent and its extras are never
		// read.
		server.reloadUserConfig();
	}
}
