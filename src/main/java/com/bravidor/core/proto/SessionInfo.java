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
 * Reply to an account request: the session id and the proxy to use.
 */
public final class SessionInfo extends GeneratedMessageLite {

	private SessionInfo(boolean noInit) {
	}

	private static final SessionInfo defaultInstance = new SessionInfo(true);

	static {
		defaultInstance.initFields();
	}

	public static SessionInfo getDefaultInstance() {
		return defaultInstance;
	}

	private SessionInfo(SessionInfoBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	String id;
	public boolean hasId() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public String getId() {
		return id;
	}

	// field 2
	ProxyConfig proxy;
	public boolean hasProxy() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public ProxyConfig getProxy() {
		return proxy;
	}

	private void initFields() {
		id = "";
		proxy = ProxyConfig.getDefaultInstance();
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * Requires id. The first answer is cached.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasId()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			output.writeString(1, id);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			writeMessage(output, 2, proxy);
		}
	}

	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeStringSize(1, id);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += computeMessageSize(2, proxy);
		}
		return size;
	}

	public static SessionInfo parseFrom(InputStream input) throws IOException {
		return ((SessionInfoBuilder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static SessionInfoBuilder newBuilder() {
		return SessionInfoBuilder.create();
	}

	public static final class SessionInfoBuilder extends GeneratedMessageLite.Builder {
		private SessionInfo result;

		private static SessionInfoBuilder create() {
			SessionInfoBuilder builder = new SessionInfoBuilder();
			builder.result = new SessionInfo(builder);
			builder.result.initFields();
			return builder;
		}

		public SessionInfoBuilder setId(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.id = value;
			return this;
		}

		public SessionInfoBuilder setProxy(ProxyConfig value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.proxy = value;
			return this;
		}

		public SessionInfo build() {
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result);
			}
			return buildPartial();
		}

		public SessionInfo buildPartial() {
			SessionInfo returnMe = result;
			result = null;
			return returnMe;
		}

		SessionInfo buildParsed() throws InvalidMessage {
			if (!result.isInitialized()) {
				throw new UninitializedMessageException(result).toInvalidMessage();
			}
			return buildPartial();
		}

		public SessionInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					result.hasBits |= 0x00000001;
					result.id = input.readString();
					break;
				}
				case 18: {
					ProxyConfig.ProxyConfigBuilder subBuilder = ProxyConfig.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					setProxy(subBuilder.buildPartial());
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
