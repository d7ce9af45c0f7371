package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Proxy address of a session: its host and port.
 */
public final class ProxyConfig extends GeneratedMessageLite {

	private ProxyConfig(boolean noInit) {
	}

	private static final ProxyConfig defaultInstance = new ProxyConfig(true);

	static {
		defaultInstance.initFields();
	}

	public static ProxyConfig getDefaultInstance() {
		return defaultInstance;
	}

	private ProxyConfig(ProxyConfigBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	String host;
	public boolean hasHost() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public String getHost() {
		return host;
	}

	// field 2
	String port;
	public boolean hasPort() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public String getPort() {
		return port;
	}

	private void initFields() {
		host = "";
		port = "";
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			output.writeString(1, host);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			output.writeString(2, port);
		}
	}

	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeStringSize(1, host);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeStringSize(2, port);
		}
		return size;
	}

	public static ProxyConfigBuilder newBuilder() {
		return ProxyConfigBuilder.create();
	}

	public static final class ProxyConfigBuilder extends GeneratedMessageLite.Builder {
		private ProxyConfig result;

		private static ProxyConfigBuilder create() {
			ProxyConfigBuilder builder = new ProxyConfigBuilder();
			builder.result = new ProxyConfig(builder);
			builder.result.initFields();
			return builder;
		}

		public ProxyConfigBuilder setHost(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.host = value;
			return this;
		}

		public ProxyConfigBuilder setPort(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.port = value;
			return this;
		}

		public ProxyConfig build() {
			return buildPartial();
		}

		public ProxyConfig buildPartial() {
			ProxyConfig returnMe = result;
			result = null;
			return returnMe;
		}

		public ProxyConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					result.hasBits |= 0x00000001;
					result.host = input.readString();
					break;
				}
				case 18: {
					result.hasBits |= 0x00000002;
					result.port = input.readString();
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
