package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Request with a pair of numbers: the rule and explorer versions the client holds for a pest
 * rule request, or the max and avg speed for a speed ranking.
 */
public final class RequestBuilder extends GeneratedMessageLite {

	private RequestBuilder(boolean noInit) {
	}

	private static final RequestBuilder defaultInstance = new RequestBuilder(true);

	static {
		defaultInstance.initFields();
	}

	public static RequestBuilder getDefaultInstance() {
		return defaultInstance;
	}

	private RequestBuilder(RequestBuilderBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	Credentials credentials;
	public boolean hasCredentials() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public Credentials getCredentials() {
		return credentials;
	}

	// field 2
	ClientInfo clientInfo;
	public boolean hasClientInfo() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	// field 3
	int adPlugVersion;
	public boolean hasAdPlugVersion() {
		return (hasBits & 0x00000004) == 0x00000004;
	}
	public int getAdPlugVersion() {
		return adPlugVersion;
	}

	// field 4
	int explorerVersion;
	public boolean hasExplorerVersion() {
		return (hasBits & 0x00000008) == 0x00000008;
	}
	public int getExplorerVersion() {
		return explorerVersion;
	}

	// field 5
	int start;
	public boolean hasStart() {
		return (hasBits & 0x00000010) == 0x00000010;
	}
	public int getStart() {
		return start;
	}

	// field 6
	int count;
	public boolean hasCount() {
		return (hasBits & 0x00000020) == 0x00000020;
	}
	public int getCount() {
		return count;
	}

	private void initFields() {
		credentials = Credentials.getDefaultInstance();
		clientInfo = ClientInfo.getDefaultInstance();
		adPlugVersion = 0;
		explorerVersion = 0;
		start = 0;
		count = 0;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			writeMessage(output, 1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			writeMessage(output, 2, clientInfo);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			output.writeInt32(3, adPlugVersion);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			output.writeInt32(4, explorerVersion);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			output.writeInt32(5, start);
		}
		if ((hasBits & 0x00000020) == 0x00000020) {
			output.writeInt32(6, count);
		}
	}

	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += computeMessageSize(1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += computeMessageSize(2, clientInfo);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeInt32Size(3, adPlugVersion);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeInt32Size(4, explorerVersion);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			size += CodedOutputStream.computeInt32Size(5, start);
		}
		if ((hasBits & 0x00000020) == 0x00000020) {
			size += CodedOutputStream.computeInt32Size(6, count);
		}
		return size;
	}

	public static RequestBuilderBuilder newBuilder() {
		return RequestBuilderBuilder.create();
	}

	public static final class RequestBuilderBuilder extends GeneratedMessageLite.Builder {
		private RequestBuilder result;

		private static RequestBuilderBuilder create() {
			RequestBuilderBuilder builder = new RequestBuilderBuilder();
			builder.result = new RequestBuilder(builder);
			builder.result.initFields();
			return builder;
		}

		public RequestBuilderBuilder setCredentials(Credentials value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.credentials = value;
			return this;
		}

		public RequestBuilderBuilder setClientInfo(ClientInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.clientInfo = value;
			return this;
		}

		public RequestBuilderBuilder setAdPlugVersion(int value) {
			result.hasBits |= 0x00000004;
			result.adPlugVersion = value;
			return this;
		}

		public RequestBuilderBuilder setExplorerVersion(int value) {
			result.hasBits |= 0x00000008;
			result.explorerVersion = value;
			return this;
		}

		public RequestBuilderBuilder setStart(int value) {
			result.hasBits |= 0x00000010;
			result.start = value;
			return this;
		}

		public RequestBuilderBuilder setCount(int value) {
			result.hasBits |= 0x00000020;
			result.count = value;
			return this;
		}

		public RequestBuilder build() {
			return buildPartial();
		}

		public RequestBuilder buildPartial() {
			RequestBuilder returnMe = result;
			result = null;
			return returnMe;
		}

		public RequestBuilderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					Credentials.CredentialsBuilder subBuilder = Credentials.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					setCredentials(subBuilder.buildPartial());
					break;
				}
				case 18: {
					ClientInfo.ClientInfoBuilder subBuilder = ClientInfo.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					setClientInfo(subBuilder.buildPartial());
					break;
				}
				case 24: {
					result.hasBits |= 0x00000004;
					result.adPlugVersion = input.readInt32();
					break;
				}
				case 32: {
					result.hasBits |= 0x00000008;
					result.explorerVersion = input.readInt32();
					break;
				}
				case 40: {
					result.hasBits |= 0x00000010;
					result.start = input.readInt32();
					break;
				}
				case 48: {
					result.hasBits |= 0x00000020;
					result.count = input.readInt32();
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
