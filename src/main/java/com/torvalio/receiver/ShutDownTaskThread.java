/*
 * Runs VpnController.destroy on its own thread; ShutDownReceiver starts it when the device shuts
 * down.
 */
package com.torvalio.receiver;

import android.content.Context;

import com.bravidor.api.VpnController;

class ShutDownTaskThread extends Thread {

	private final Context context;
	final ShutDownReceiver receiver;
	ShutDownTaskThread(ShutDownReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		VpnController.getInstance(context).destroy();
	}
}
