package com.torvalio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connected network: 0 none, 1 Wi-Fi, 2 mobile.
 */
public class NetworkTypeDetector {
	private final Context context;

	public NetworkTypeDetector(Context context) {
		this.context = context;
	}

	public int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
