package com.torvalio;

/**
 * Mutable global values with their start values; any class can change them.
 */
public class AppConfig {

	public static boolean enabled = true;
	public static boolean active = true;
	public static boolean disabled = false;

	public static int level = 1;

	public static boolean flagged = false;
	public static boolean shown = true;
	public static boolean checked = false;

	public static int count = 0;

	public static String text;

	public static long timeMillis;

	// traffic screens: back from a screen opened by a notice goes to the main screen; when the
	// traffic statistics were last refreshed
	public static boolean showMainOnExit = true;
	public static long lastSyncTime;

}
