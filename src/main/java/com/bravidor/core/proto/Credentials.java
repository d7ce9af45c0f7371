package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.UninitializedMessageException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Identifies the calling user to the server: the subscriber id and the session token the
 * server issued.
 */
public final class Credentials extends GeneratedMessageLite {

	/**
	 * Used only for the shared default instance, whose presence bits stay 0.
	 */
	private Credentials(boolean noInit) {
	}

	private static final Credentials defaultInstance = new Credentials(true);

	static {
		defaultInstance.initFields();
	}

	public static Credentials getDefaultInstance() {
		return defaultInstance;
	}

	private Credentials(CredentialsBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	String userId;
	public boolean hasUserId() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public String getUserId() {
		return userId;
	}

	// field 2
	String token;
	public boolean hasToken() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public String getToken() {
		return token;
	}

	private void initFields() {
		userId = "";
		token = "";
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * Requires userId. The first answer is cached.
	 */
	public final boolean isInitialized() {
		// The cached answer is never cleared. A false result stays false even if userId is set
		// afterwards on the same builder.
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		// Only presence counts, so any value passed to setUserId satisfies this, including an
		// empty one.
		if (!hasUserId()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Same answer as isInitialized, cache included.
	 */
	public final boolean isValid() {
		return isInitialized();
	}


	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			// Written as UTF-8, length-delimited, and only when the presence bit is set.
			output.writeString(1, userId);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			output.writeString(2, token);
		}
	}

	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeStringSize(1, userId);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeStringSize(2, token);
		}
		return size;
	}

	public static CredentialsBuilder newBuilder() {
		return CredentialsBuilder.create();
	}

	public static final class CredentialsBuilder extends GeneratedMessageLite.Builder {
		private Credentials result;

		private static CredentialsBuilder create() {
			CredentialsBuilder builder = new CredentialsBuilder();
			builder.result = new Credentials(builder);
			builder.result.initFields();
			return builder;
		}

		public CredentialsBuilder setUserId(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.userId = value;
			return this;
		}

		public CredentialsBuilder setToken(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.token = value;
			return this;
		}

		public Credentials build() {
			// Only build enforces userId. buildPartial and mergeFrom return a message without it.
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result);
			}
			return buildPartial();
		}

		public Credentials buildPartial() {
			Credentials returnMe = result;
			result = null;
			return returnMe;
		}

		public CredentialsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// 10 is field 1 and 18 is field 2, both length-delimited. A repeated field
				// overwrites the earlier value.
				case 10: {
					result.hasBits |= 0x00000001;
					result.userId = input.readString();
					break;
				}
				case 18: {
					result.hasBits |= 0x00000002;
					result.token = input.readString();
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
