package com.bravidor.core.proto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network: "wifi", "gprs" (mobile) or "" with no connection.
 */
public class NetworkUtils {

	private static NetworkInfo activeNetwork(Context context) {
		// A null ConnectivityManager is treated as no network.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that exists but is not connected counts as none.
		return info != null && info.isConnected() ? info : null;
	}

	public static String getNetworkType(Context context) {
		switch (getNetworkTypeCode(context)) {
		case ConnectivityManager.TYPE_WIFI:
			return "wifi";
		case ConnectivityManager.TYPE_MOBILE:
			return "gprs";
		default:
			return "";
		}
	}

	/** ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1), or 2 when there is no connection. */
	public static int getNetworkTypeCode(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null) {
			// 2 is neither TYPE_MOBILE (0) nor TYPE_WIFI (1), so getNetworkType maps it to "".
			return 2;
		}
		// Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectivityManager.TYPE_WIFI
				: ConnectivityManager.TYPE_MOBILE;
	}
}
