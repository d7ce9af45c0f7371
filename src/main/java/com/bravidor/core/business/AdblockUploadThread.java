/*
 * Background thread that uploads the owner's current adblock flag, then stores whether the upload
 * succeeded under adblock_uploaded in the ZipSetting prefs.
 */
package com.bravidor.core.business;

import com.bravidor.core.proto.PrefsStore;

class AdblockUploadThread extends Thread {
	final ZipSettings owner;

	AdblockUploadThread(ZipSettings owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		boolean result = owner.uploadAdblockState(owner.isAdblockEnabled());
		PrefsStore.putBoolean(owner.context, "ZipSetting", "adblock_uploaded", result);
	}
}
