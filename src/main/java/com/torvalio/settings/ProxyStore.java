/*
 * Persists an upload counter under Proxy/uploadtimes through helpers inherited from PrefsStore; it
 * reads 0 until first set.
 */
package com.torvalio.settings;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

public class ProxyStore extends PrefsStore{
	public static int getUploadTimes(Context context) {
		return getInt(context, "Proxy",  "uploadtimes", 0);
	}

	public static void setUploadTimes(Context context, int time) {
		putInt(context, "Proxy", "uploadtimes", time);
	}
}
