package com.bravidor.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.Utf8Check;

import java.io.IOException;
import java.io.InputStream;
import com.brirotra.strings.UninitializedMessageException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.brirotra.strings.InvalidMessage;

/**
 * Message with three fields, all of which isValid requires. Bit 1 << (n - 1) of hasBits marks
 * field n as present.
 */
public final class ProfileSummary extends GeneratedMessageLite {

	/**
	 * Skips initFields. Used only for the shared default instance, which the static block fills
	 * right after.
	 */
	private ProfileSummary(boolean noInit) {
	}

	private static final ProfileSummary defaultInstance = new ProfileSummary(
			true);

	static {
		// Must run after the field initializers, or the default instance would keep null where the
		// getters expect "" or 0.
		defaultInstance.initFields();
	}

	// One presence bit per field, in field order
	int hasBits;
	int status;
	// String fields hold either a String or its encoded bytes
	Object telnum;
	Object smsCode;

	private void initFields() {
		status = 0;
		telnum = "";
		smsCode = "";
	}

	public static ProfileSummary parseFrom(InputStream stream)
			throws IOException {
		// Parses through a fresh builder and returns buildParsed's result.
		return ((ProfileSummaryBuilder) newBuilder().mergeFrom(stream)).buildParsed();
	}

	public static ProfileSummary getDefaultInstance() {
		return defaultInstance;
	}

	public static ProfileSummaryBuilder newBuilder() {
		return ProfileSummaryBuilder.create();
	}

	private ProfileSummary(ProfileSummaryBuilder builder) {
		super(builder);
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * The first answer is cached, so later changes to hasBits are not seen. Fails on the first
	 * missing field, in field order.
	 */
	public final boolean isValid() {
		byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}

		if (!hasStatus()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasTelnum()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasSmsCode()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	private int memoizedSerializedSize = -1;

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Calls getSerializedSize() first so the size cache is filled. Because getSerializedSize() goes through the byte getters,
		// string fields are already in byte form before they are written.
		getSerializedSize();
		if (((hasBits & 0x00000001) == 0x00000001)) {
			output.writeInt32(1, status);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			output.writeBytes(2, getTelnumBytes());
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getSmsCodeBytes());
		}
	}

	@Override
	public int getSerializedSize() {
		// -1 means not yet computed. A message with no fields present caches 0, which stays
		// distinct from -1.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((hasBits & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeInt32Size(1, status);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeBytesSize(2, getTelnumBytes());
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBytesSize(3, getSmsCodeBytes());
		}
		memoizedSerializedSize = size;
		return size;
	}

	public boolean hasStatus() {
		return ((hasBits & 0x00000001) == 0x00000001);
	}

	public int getStatus() {
		return status;
	}

	public boolean hasTelnum() {
		return ((hasBits & 0x00000002) == 0x00000002);
	}

	/**
	 * Bytes are decoded on every call, unless Utf8Check.isValidUtf8(bs) holds; then the String replaces the bytes in
	 * the field.
	 */
	public String getTelnum() {
		Object ref = telnum;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				telnum = s;
			}
			return s;
		}
	}

	/**
	 * Swaps a String for its byte form so later size and write passes reuse it. A later getTelnum
	 * call may swap it back.
	 */
	private ByteString getTelnumBytes() {
		Object ref = telnum;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			telnum = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasSmsCode() {
		return ((hasBits & 0x00000004) == 0x00000004);
	}

	public String getSmsCode() {
		Object ref = smsCode;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				smsCode = s;
			}
			return s;
		}
	}

	private ByteString getSmsCodeBytes() {
		Object ref = smsCode;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			smsCode = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final class ProfileSummaryBuilder extends GeneratedMessageLite.Builder {
		private ProfileSummary result;

		private static ProfileSummaryBuilder create() {
			ProfileSummaryBuilder builder = new ProfileSummaryBuilder();
			builder.result = new ProfileSummary(builder);
			builder.result.initFields();
			return builder;
		}

		public ProfileSummaryBuilder setStatus(int value) {
			result.hasBits |= 0x00000001;
			result.status = value;
			return this;
		}

		public ProfileSummaryBuilder setTelnum(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.telnum = value;
			return this;
		}

		public ProfileSummaryBuilder setSmsCode(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000004;
			result.smsCode = value;
			return this;
		}

		public ProfileSummary build() {
			if (!result.isValid()) {
				throw new UninitializedMessageException(result);
			}
			return buildPartial();
		}

		public ProfileSummary buildPartial() {
			ProfileSummary returnMe = result;
			result = null;
			return returnMe;
		}

		ProfileSummary buildParsed() throws InvalidMessage {
			if (!result.isValid()) {
				throw new UninitializedMessageException(result).toInvalidMessage();
			}
			return buildPartial();
		}

		public ProfileSummaryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8: {
					result.hasBits |= 0x00000001;
					result.status = input.readInt32();
					break;
				}
				case 18: {
					result.hasBits |= 0x00000002;
					result.telnum = input.readBytes();
					break;
				}
				case 26: {
					result.hasBits |= 0x00000004;
					result.smsCode = input.readBytes();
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
