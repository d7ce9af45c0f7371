// Stand-in for the Umeng newxp ad SDK: log wrapper, forwarding to android.util.Log.
package com.umeng.common.ufp;

import android.util.Log;

public class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
