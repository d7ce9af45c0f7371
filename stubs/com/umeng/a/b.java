// Stand-in for the Umeng auto-update SDK: a check answers "no update" (status 1) to the listener
// that was set; there is never an update to show or download.
package com.umeng.a;

import android.content.Context;

public class b {
	private static e listener;

	public static void a(boolean wifiOnly) {
	}

	public static void b(boolean autoPopup) {
	}

	public static void a(e updateListener) {
		listener = updateListener;
	}

	public static void a(a_2 downloadListener) {
	}

	public static void a(Context context) {
		if (listener != null)
			listener.a(1, null);
	}

	/** Shows the update dialog for a response; no response ever offers one here. */
	public static void a(Context context, f response) {
	}
}
