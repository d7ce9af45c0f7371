package com.bravidor.core.proto;

import java.text.DecimalFormat;

/**
 * Text helpers: blank check, byte and speed formatting.
 */
public class FormatUtils {

	public static boolean isBlank(String s) {
		// A string of only whitespace counts as blank.
		return s == null || s.trim().length() == 0;
	}

	/** Under 1000 bytes "123B"; from 1000 up two decimals and a two-letter unit, e.g. "12.50MB". */
	public static String formatFileSize(double bytes) {
		// The threshold is 1000 but the divisor is 1024, so 1000 bytes gives "0.98KB".
		if (Math.abs(bytes) < 1000) {
			return (long) bytes + "B";
		}
		String[] units = { "KB", "MB", "GB", "TB" };
		double value = bytes / 1024;
		int i = 0;
		// TB is the last unit, so larger values stay in TB with more than three digits.
		while (Math.abs(value) >= 1000 && i < units.length - 1) {
			value /= 1024;
			i++;
		}
		return new DecimalFormat("#0.00").format(value) + units[i];
	}

	/** A speed in KB/s, e.g. "85.3KB/s". */
	public static String formatSpeed(float kbPerSecond) {
		return new DecimalFormat("#0.0").format(kbPerSecond) + "KB/s";
	}
}
