// Stand-in for the Umeng analytics SDK (events, session and online configuration).
// Events and session calls are accepted and dropped. Online configuration answers each parameter
// from a local properties file whose path is the system property "torvalio.onlineconfig";
// a missing file or key answers null, so every screen keeps its built-in defaults.
package com.umeng.analytics;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MobclickAgent {
	public static final String CONFIG_PATH_PROPERTY = "torvalio.onlineconfig";

	public static String getConfigParams(Context context, String key) {
		String path = System.getProperty(CONFIG_PATH_PROPERTY);
		if (path == null || path.length() == 0)
			return null;
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			props.load(new java.io.InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			return null;
		}
		return props.getProperty(key);
	}

	/** Same as getConfigParams. */
	public static String b(Context context, String key) {
		return getConfigParams(context, key);
	}

	public static void onEvent(Context context, String event) {
	}

	/** Same as onEvent. */
	public static void a(Context context, String event) {
	}

	public static void a(Context context, String event, String label) {
	}

	public static void a(Context context, String event, java.util.Map<String, String> attributes) {
	}

	public static void onPause(Context context) {
	}

	/** Same as onPause. */
	public static void a(Context context) {
	}

	public static void onResume(Context context) {
	}

	/** Same as onResume. */
	public static void b(Context context) {
	}

	/** Online configuration refresh: the file is read on each lookup, so nothing to do. */
	public static void d(Context context) {
	}

	public static void c(Context context) {
	}

	public static void a(boolean enabled) {
	}

	public static void b(boolean enabled) {
	}

	public static void a(long interval) {
	}
}
