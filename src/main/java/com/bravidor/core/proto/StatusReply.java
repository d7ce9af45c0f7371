package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.InvalidMessage;
import com.brirotra.strings.UninitializedMessageException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reply to a setting upload; status 0 means stored.
 */
public final class StatusReply extends GeneratedMessageLite {

	/**
	 * Builds only the shared default instance. hasBits stays 0, so the default never reports a
	 * status.
	 */
	private StatusReply(boolean noInit) {
	}

	private static final StatusReply defaultInstance = new StatusReply(true);

	static {
		defaultInstance.initFields();
	}

	public static StatusReply getDefaultInstance() {
		return defaultInstance;
	}

	private StatusReply(StatusReplyBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	int status;
	/**
	 * Tells an explicit status 0 ("stored") apart from a reply with no status, since getStatus
	 * returns 0 for both.
	 */
	public boolean hasStatus() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public int getStatus() {
		return status;
	}

	private void initFields() {
		status = 0;
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * Requires status. The first answer is cached.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasStatus()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Nothing is written without the presence bit, so an unset status costs no bytes.
		if ((hasBits & 0x00000001) == 0x00000001) {
			output.writeInt32(1, status);
		}
	}

	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeInt32Size(1, status);
		}
		return size;
	}

	/**
	 * A reply without a status fails here with InvalidMessage instead of returning a message.
	 */
	public static StatusReply parseFrom(InputStream input) throws IOException {
		// The cast is needed because mergeFrom returns the base Builder.
		return ((StatusReplyBuilder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static StatusReplyBuilder newBuilder() {
		return StatusReplyBuilder.create();
	}

	public static final class StatusReplyBuilder extends GeneratedMessageLite.Builder {
		private StatusReply result;

		private static StatusReplyBuilder create() {
			StatusReplyBuilder builder = new StatusReplyBuilder();
			builder.result = new StatusReply(builder);
			builder.result.initFields();
			return builder;
		}

		public StatusReplyBuilder setStatus(int value) {
			result.hasBits |= 0x00000001;
			result.status = value;
			return this;
		}

		public StatusReply build() {
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result);
			}
			return buildPartial();
		}

		public StatusReply buildPartial() {
			StatusReply returnMe = result;
			// The builder gives up its message, so any later call on this builder fails on the
			// null result.
			result = null;
			return returnMe;
		}

		StatusReply buildParsed() throws InvalidMessage {
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result).toInvalidMessage();
			}
			return buildPartial();
		}

		public StatusReplyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
				case 8: {
					result.hasBits |= 0x00000001;
					result.status = input.readInt32();
					break;
				}
				default: {
					// Unknown fields are skipped. False means an end-group tag, which ends this
					// message.
					if (!input.skipField(tag)) {
						return this;
					}
					break;
				}
				}
			}
		}
	}

}
