package com.brirotra.strings;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Thrown when parsed bytes do not make a complete message.
 */
public class InvalidMessage extends InvalidProtocolBufferException {

	/**
	 * Callers that catch InvalidProtocolBufferException or IOException also catch this.
	 */
	public InvalidMessage(String description) {
		super(description);
	}
}
