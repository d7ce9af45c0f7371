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

}
