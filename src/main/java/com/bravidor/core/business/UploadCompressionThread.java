package com.bravidor.core.business;

import com.bravidor.core.proto.PrefsStore;

class UploadCompressionThread extends Thread {
	final ZipSettings owner;

	/**
	 * The compression state is read when the thread runs, not when it is built.
	 */
	UploadCompressionThread(ZipSettings owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// Uploads the current compression state and stores whether the upload succeeded.
		boolean result = owner.uploadCompressionState(owner.isCompressionEnabled());
		// The flag is written even when the upload fails, so it always holds the last attempt's
		// outcome.
		PrefsStore.putBoolean(owner.context, "ZipSetting", "compression_uploaded", result);
	}
}
