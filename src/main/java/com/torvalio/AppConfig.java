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

	// speed test: the test file's address from the online config, false after it failed once
	public static String downloadUrl;
	public static boolean downloadUrlAvailable = true;
	public static boolean stopRequested = false;
	// bytes received since the current download started
	public static int downloadedBytes = 0;
	public static int planId;

}
