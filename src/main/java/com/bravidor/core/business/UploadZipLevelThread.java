package com.bravidor.core.business;

import com.bravidor.core.proto.PrefsStore;

class UploadZipLevelThread extends Thread {
	final ZipSettings owner;

	/**
	 * The zip level is read when the thread runs, not when it is built.
	 */
	UploadZipLevelThread(ZipSettings owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// Stores whether the upload succeeded, so that initDefaults retries a failed one.
		boolean result = owner.uploadZipLevel(owner.getZipLevel());
		PrefsStore.putBoolean(owner.context, "ZipSetting", "zip_level_uploaded", result);
	}
}
