/*
 * Persists two integer version numbers in the "AdBlock" group through PrefsStore, each with a
 * getter and a matching setter.
 */
package com.bravidor.core.prefs;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

public class AdBlockPrefs {

	/**
	 * Returns 1 until a value has been stored; the explorer version uses the same default.
	 */
	public static int getAdPlugVersion(Context context) {
		return PrefsStore.get(context, "AdBlock", "AdPlugVersion", 1);
	}
	
	public static void setAdPlugVersion(Context context, int value) {
		PrefsStore.put(context, "AdBlock", "AdPlugVersion", value);
	}
	
	public static int getExplorerVersion(Context context) {
		return PrefsStore.get(context, "AdBlock", "ExplorerVersion", 1);
	}
	
	public static void setExplorerVersion(Context context, int value) {
		PrefsStore.put(context, "AdBlock", "ExplorerVersion", value);
	}
	
}
