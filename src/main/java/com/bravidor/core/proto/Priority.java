package com.bravidor.core.proto;

/**
 * Compression level sent in ClientRequest.
 */
public enum Priority {
	NONE(0), HIGH(1), MIDDLE(2), LOW(3);

	private final int value;

	private Priority(int value) {
		this.value = value;
	}

	public final int getNumber() {
		return value;
	}

	/**
	 * Returns null for a number that names no level.
	 */
	public static Priority valueOf(int value) {
		for (Priority p : values()) {
			if (p.value == value) {
				return p;
			}
		}
		return null;
	}
}
