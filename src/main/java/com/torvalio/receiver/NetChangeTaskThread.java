/*
 * Stops the VPN through VpnController on a separate thread, started by NetChangeReceiver on each
 * connectivity change.
 */
package com.torvalio.receiver;

import android.content.Context;

import com.bravidor.api.VpnController;

class NetChangeTaskThread extends Thread {

	final NetChangeReceiver receiver;
	private final Context context;

	NetChangeTaskThread(NetChangeReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		VpnController.getInstance(context).stop();
	}

}
