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
 * Speed ranking reply: how many earlier results this one beats, and when the ranking started.
 */
public final class ResponseMessage extends GeneratedMessageLite {

	private ResponseMessage(boolean noInit) {
	}

	private static final ResponseMessage defaultInstance = new ResponseMessage(true);

	static {
		defaultInstance.initFields();
	}

	public static ResponseMessage getDefaultInstance() {
		return defaultInstance;
	}

	private ResponseMessage(ResponseMessageBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	int beatenCount;
	public boolean hasBeatenCount() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public int getBeatenCount() {
		return beatenCount;
	}

	// field 2
	long startTime;
	public boolean hasStartTime() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public long getStartTime() {
		return startTime;
	}

	private void initFields() {
		beatenCount = 0;
		startTime = 0L;
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * Requires beatenCount, startTime. The first answer is cached.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasBeatenCount()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasStartTime()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			output.writeInt32(1, beatenCount);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			output.writeInt64(2, startTime);
		}
	}

	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeInt32Size(1, beatenCount);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeInt64Size(2, startTime);
		}
		return size;
	}

	public static ResponseMessage parseFrom(InputStream input) throws IOException {
		return ((ResponseMessageBuilder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static ResponseMessageBuilder newBuilder() {
		return ResponseMessageBuilder.create();
	}

	public static final class ResponseMessageBuilder extends GeneratedMessageLite.Builder {
		private ResponseMessage result;

		private static ResponseMessageBuilder create() {
			ResponseMessageBuilder builder = new ResponseMessageBuilder();
			builder.result = new ResponseMessage(builder);
			builder.result.initFields();
			return builder;
		}

		public ResponseMessageBuilder setBeatenCount(int value) {
			result.hasBits |= 0x00000001;
			result.beatenCount = value;
			return this;
		}

		public ResponseMessageBuilder setStartTime(long value) {
			result.hasBits |= 0x00000002;
			result.startTime = value;
			return this;
		}

		public ResponseMessage build() {
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result);
			}
			return buildPartial();
		}

		public ResponseMessage buildPartial() {
			ResponseMessage returnMe = result;
			result = null;
			return returnMe;
		}

		ResponseMessage buildParsed() throws InvalidMessage {
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result).toInvalidMessage();
			}
			return buildPartial();
		}

		public ResponseMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8: {
					result.hasBits |= 0x00000001;
					result.beatenCount = input.readInt32();
					break;
				}
				case 16: {
					result.hasBits |= 0x00000002;
					result.startTime = input.readInt64();
					break;
				}
				default: {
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
