/*
 * On its own thread, checks through AndroidDeviceInfo whether the device is rooted. If so, it has
 * the RootShell for the activity's context run installAndVerifyRoot. On an unrooted device it does
 * nothing.
 */
package com.torvalio.activity;

import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.proto.RootShell;

class RootSetupThread extends Thread {
	final LoadingActivity owner;

	RootSetupThread(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		final AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo();
		final boolean rooted = deviceInfo.isRooted();
		if (rooted) {
			RootShell.getInstance(owner.context)
					.installAndVerifyRoot();
		}
	}
}
