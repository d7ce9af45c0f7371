/*
 * Holds the overflow-warning switch and its threshold percent in the WainingSetting preference
 * group.
 */
package com.torvalio.settings;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

public class WarningSettings {

	public static void setOverflowWarning(Context context, boolean exceed) {
		PrefsStore.putBoolean(context, "WainingSetting", "ifoverflowwarning", exceed);
	}

	public static boolean isOverflowWarning(Context context) {
		// When unset, the warning counts as on.
		return PrefsStore.getBoolean(context, "WainingSetting", "ifoverflowwarning", true);
	}

	public static void setWarningPercent(Context context, int percent) {
		PrefsStore.putInt(context, "WainingSetting", "wainingpercent", percent);
	}

	public static int getWarningPercent(Context context) {
		// When unset, the threshold is 99 percent.
		return PrefsStore.getInt(context, "WainingSetting", "wainingpercent", 99);
	}

}
