/*
 * Runs OperationSyncer's upload on a worker thread, skipping it when getNetworkType returns a
 * blank string for the current network.
 */
package com.torvalio.service;

import com.torvalio.scan.OperationSyncer;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.NetworkUtils;

class OperationSyncThread extends Thread {
	final TaskLauncherService service;

	OperationSyncThread(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (!FormatUtils.isBlank(NetworkUtils.getNetworkType(service.context))) {
			OperationSyncer syncer = new OperationSyncer(service.context);
			syncer.syncOperations();
		}
	}
}
