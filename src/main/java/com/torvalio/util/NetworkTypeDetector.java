package com.torvalio.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bravidor.core.proto.NetworkUtils;

/**
 * The connected network: 0 none, 1 Wi-Fi, 2 mobile.
 */
public class NetworkTypeDetector {
	private final Context context;

	public NetworkTypeDetector(Context context) {
		this.context = context;
	}

	public int getNetworkType() {
		// Only Wi-Fi and mobile are told apart; any other type code, including no network, gives
		// 0.
		switch (NetworkUtils.getNetworkTypeCode(context)) {
		case ConnectivityManager.TYPE_WIFI:
			return 1;
		case ConnectivityManager.TYPE_MOBILE:
			return 2;
		default:
			return 0;
		}
	}
}
