package com.torvalio;

/**
 * Mutable global values with their start values; any class can change them.
 */
public class AppConfig {

	public static boolean downloadUrlAvailable = true;
	public static boolean pushEnabled = true;
	public static boolean stopRequested = false;

	public static int planId = 1;

	public static boolean needLogin = false;
	public static boolean showMainOnExit = true;
	public static boolean initialized = false;

	public static int downloadedBytes = 0;

	public static String downloadUrl;

	public static long lastSyncTime;

	public static boolean modeChanged;
	public static boolean modeEnabled;
	public static boolean modeLoaded;
}
