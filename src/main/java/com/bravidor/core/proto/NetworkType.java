package com.bravidor.core.proto;

/**
 * Network of an account request; the numbers are those of ApnHelper.getNetworkType.
 */
public enum NetworkType {
	WIFI(0), NONE(2), MOBILE(4);

	private final int value;

	private NetworkType(int value) {
		this.value = value;
	}

	public final int getNumber() {
		return value;
	}

	/**
	 * Returns null for a number that names no network.
	 */
	public static NetworkType valueOf(int value) {
		// Compares the stored numbers, not the ordinals. WIFI is 0, NONE is 2 and MOBILE is 4.
		for (NetworkType t : values()) {
			if (t.value == value) {
				return t;
			}
		}
		// Callers must handle null for an unknown number.
		return null;
	}
}
