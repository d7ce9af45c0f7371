package com.bravidor.core.business;

import com.bravidor.core.proto.PrefsStore;

/**
 * Uploads the zip level (not the adblock state, see AdblockUploadThread).
 */
class UploadAdblockThread extends Thread {
	final ZipSettings owner;

	UploadAdblockThread(ZipSettings owner) {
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
