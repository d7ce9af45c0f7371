package com.bravidor.core.proto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's SharedPreferences files: (context, file, key[, default]).
 */
public class PrefsStore {

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static String get(Context context, String file, String key) {
		return getString(context, file, key);
	}

	public static String get(Context context, String file, String key, String def) {
		return prefs(context, file).getString(key, def);
	}

	public static int get(Context context, String file, String key, int def) {
		return getInt(context, file, key, def);
	}

	public static void put(Context context, String file, String key, String value) {
		putString(context, file, key, value);
	}

	public static void put(Context context, String file, String key, int value) {
		putInt(context, file, key, value);
	}

	public static String getString(Context context, String file, String key) {
		return prefs(context, file).getString(key, "");
	}

	public static void putString(Context context, String file, String key, String value) {
		prefs(context, file).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String file, String key, boolean def) {
		return prefs(context, file).getBoolean(key, def);
	}

	public static void putBoolean(Context context, String file, String key, boolean value) {
		prefs(context, file).edit().putBoolean(key, value).commit();
	}

	public static boolean getFlag(Context context, String file, String key) {
		return getBoolean(context, file, key, false);
	}

	public static int getInt(Context context, String file, String key) {
		return getInt(context, file, key, 0);
	}

	public static int getInt(Context context, String file, String key, int def) {
		return prefs(context, file).getInt(key, def);
	}

	public static void putInt(Context context, String file, String key, int value) {
		prefs(context, file).edit().putInt(key, value).commit();
	}

	public static long getLong(Context context, String file, String key) {
		return getLong(context, file, key, 0L);
	}

	public static long getLong(Context context, String file, String key, long def) {
		return prefs(context, file).getLong(key, def);
	}

	public static void putLong(Context context, String file, String key, long value) {
		prefs(context, file).edit().putLong(key, value).commit();
	}
}
