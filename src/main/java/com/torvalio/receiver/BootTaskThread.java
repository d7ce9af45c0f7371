/*
 * Boot-time background work: installs the root binary first, then pauses VpnController, both off
 * the receiver's main thread.
 */
package com.torvalio.receiver;

import android.content.Context;

import com.bravidor.api.VpnController;
import com.bravidor.core.proto.RootShell;

class BootTaskThread extends Thread {

	private final Context context;
	final BootCompleteReceiver receiver;

	BootTaskThread(BootCompleteReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		RootShell.getInstance(context).installRootBinary();
		VpnController.getInstance(context).pause();
	}
}
