package com.brirotra.strings;

import java.util.List;

public class UninitializedMessageException extends RuntimeException {

	/**
	 * Always null; nothing in this class assigns it.
	 */
	private final List missingFields = null;

	/**
	 * The argument is not used, so the text is always the same.
	 */
	public UninitializedMessageException(Writable message) {
		super(
				"Message was missing required fields.  (Lite runtime could not determine which fields were missing).");

	}

	/**
	 * Carries only this exception's fixed text.
	 */
	public InvalidMessage toInvalidMessage() {
		return new InvalidMessage(this.getMessage());
	}
}
