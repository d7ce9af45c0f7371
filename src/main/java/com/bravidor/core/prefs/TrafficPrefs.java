/*
 * Reads and writes traffic-tracking values in the "TrafficFile" group: the last network type,
 * initial GPRS and Wi-Fi transmit and receive counters, and the operator, brand, city and code
 * strings. The counters and the network type go through PrefsStore, while the string fields use
 * the platform SharedPreferences file directly. Each getter pairs with a setter by its literal key
 * name, so a key must match exactly on both sides to round-trip.
 */
package com.bravidor.core.prefs;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

public class TrafficPrefs {
	
	public static String getLastNetType(Context context) {
		// Yields an empty string until a network type has been saved.
		return PrefsStore.get(context, "TrafficFile", "lastNetType", "");
	}

	public static void setInitialGprsTx(Context context, long traffic) {
		PrefsStore.putLong(context, "TrafficFile", "initialGprsTx", traffic);
	}

	public static void setLastNetType(Context context, String value) {
		PrefsStore.put(context, "TrafficFile", "lastNetType", value);
	}

	public static long getInitialGprsTx(Context context) {
		// No default is passed here, so the value for a never-written counter is whatever
		// PrefsStore.getLong returns.
		return PrefsStore.getLong(context, "TrafficFile", "initialGprsTx");
	}

	public static void setInitialGprsRx(Context context, long traffic) {
		PrefsStore.putLong(context, "TrafficFile", "initialGprsRx", traffic);
	}

	public static void setOperatorNum(Context context, String value) {
		// Mode 0 is MODE_PRIVATE, and commit() writes synchronously; its boolean result is
		// dropped, so a failed write is not reported to the caller.
		context.getSharedPreferences("TrafficFile", 0).edit().putString("operator_num", value).commit();
	}

	public static long getInitialGprsRx(Context context) {
		return PrefsStore.getLong(context, "TrafficFile", "initialGprsRx");
	}

	public static void setInitialWifiTx(Context context, long traffic) {
		PrefsStore.putLong(context, "TrafficFile", "initialWifiTx", traffic);
	}

	public static void setSmsCode(Context context, String value) {
		context.getSharedPreferences("TrafficFile", 0).edit().putString("sms_code", value).commit();
	}

	public static long getInitialWifiTx(Context context) {
		return PrefsStore.getLong(context, "TrafficFile", "initialWifiTx");
	}

	public static void setInitialWifiRx(Context context, long traffic) {
		PrefsStore.putLong(context, "TrafficFile", "initialWifiRx", traffic);
	}

	public static void setOperator(Context context, String value) {
		context.getSharedPreferences("TrafficFile", 0).edit().putString("operator", value).commit();
	}

	public static long getInitialWifiRx(Context context) {
		return PrefsStore.getLong(context, "TrafficFile", "initialWifiRx");
	}

	public static void setBrand(Context context, String value) {
		context.getSharedPreferences("TrafficFile", 0).edit().putString("brand", value).commit();
	}
	
	public static String getOperator(Context context) {
		// Operator, brand and city read back as an empty string when unset; this class has no
		// getter for the operator_num and sms_code keys, so it only writes them.
		return context.getSharedPreferences("TrafficFile", 0).getString("operator", "");
	}

	public static void setCity(Context context, String value) {
		context.getSharedPreferences("TrafficFile", 0).edit().putString("city", value).commit();
	}

	public static String getBrand(Context context) {
		return context.getSharedPreferences("TrafficFile", 0).getString("brand", "");
	}

	public static String getCity(Context context) {
		return context.getSharedPreferences("TrafficFile", 0).getString("city", "");
	}
}
