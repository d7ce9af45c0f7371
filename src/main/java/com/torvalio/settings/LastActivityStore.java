/*
 * Reads and writes the name of the last activity, under key lastActivity in the appconfig
 * preference group; IntentHelper later loads that name as a class.
 */
package com.torvalio.settings;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

public class LastActivityStore {
	public static final String getLastActivity(Context context) {
		return PrefsStore.getString(context, "appconfig", "lastActivity");
	}

	public static void setLastActivity(Context context, String lastActivity) {
		PrefsStore.putString(context, "appconfig", "lastActivity", lastActivity);
	}
}
