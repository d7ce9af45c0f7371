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

	// speed test: the test file's address from the online config, false after it failed once
	public static String downloadUrl;
	public static boolean downloadUrlAvailable = true;
	public static boolean stopRequested = false;
	// bytes received since the current download started
	public static int downloadedBytes = 0;
	public static int planId;

}
