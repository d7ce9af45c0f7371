package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Uploads one client setting: the compression level, the adblock switch or the compression
 * switch.
 */
public final class ClientRequest extends GeneratedMessageLite {

	/**
	 * Used only for the shared default instance. Its hasBits stay 0, so every has-method on it
	 * returns false while the getters return the defaults from initFields.
	 */
	private ClientRequest(boolean noInit) {
	}

	private static final ClientRequest defaultInstance = new ClientRequest(true);

	static {
		// Must run before getDefaultInstance is first used, or the default instance's getters
		// return null.
		defaultInstance.initFields();
	}

	public static ClientRequest getDefaultInstance() {
		return defaultInstance;
	}

	private ClientRequest(ClientRequestBuilder builder) {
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
	Priority zipLevel;
	public boolean hasZipLevel() {
		return (hasBits & 0x00000004) == 0x00000004;
	}
	public Priority getZipLevel() {
		return zipLevel;
	}

	// field 4
	boolean adblock;
	public boolean hasAdblock() {
		return (hasBits & 0x00000008) == 0x00000008;
	}
	public boolean getAdblock() {
		return adblock;
	}

	// field 5
	boolean compression;
	public boolean hasCompression() {
		return (hasBits & 0x00000010) == 0x00000010;
	}
	public boolean getCompression() {
		return compression;
	}

	private void initFields() {
		credentials = Credentials.getDefaultInstance();
		clientInfo = ClientInfo.getDefaultInstance();
		// A clear presence bit leaves these defaults readable through the getters, but writeTo
		// does not send them.
		zipLevel = Priority.NONE;
		adblock = false;
		compression = false;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			writeMessage(output, 1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			writeMessage(output, 2, clientInfo);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			// zipLevel is never null here: initFields sets NONE and setZipLevel rejects null.
			output.writeEnum(3, zipLevel.getNumber());
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			output.writeBool(4, adblock);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			output.writeBool(5, compression);
		}
	}

	/**
	 * Must test exactly the same bits as writeTo, so that the computed size equals the bytes
	 * written.
	 */
	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += computeMessageSize(1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += computeMessageSize(2, clientInfo);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeEnumSize(3, zipLevel.getNumber());
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeBoolSize(4, adblock);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			size += CodedOutputStream.computeBoolSize(5, compression);
		}
		return size;
	}

	public static ClientRequestBuilder newBuilder() {
		return ClientRequestBuilder.create();
	}

	public static final class ClientRequestBuilder extends GeneratedMessageLite.Builder {
		private ClientRequest result;

		private static ClientRequestBuilder create() {
			ClientRequestBuilder builder = new ClientRequestBuilder();
			// The builder fills one message in place, and the setters write straight into it.
			builder.result = new ClientRequest(builder);
			builder.result.initFields();
			return builder;
		}

		public ClientRequestBuilder setCredentials(Credentials value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.credentials = value;
			return this;
		}

		public ClientRequestBuilder setClientInfo(ClientInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.clientInfo = value;
			return this;
		}

		public ClientRequestBuilder setZipLevel(Priority value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000004;
			result.zipLevel = value;
			return this;
		}

		public ClientRequestBuilder setAdblock(boolean value) {
			result.hasBits |= 0x00000008;
			result.adblock = value;
			return this;
		}

		public ClientRequestBuilder setCompression(boolean value) {
			result.hasBits |= 0x00000010;
			result.compression = value;
			return this;
		}

		public ClientRequest build() {
			// Unlike Credentials.build, this does not check for required fields.
			return buildPartial();
		}

		public ClientRequest buildPartial() {
			ClientRequest returnMe = result;
			// Once built, the builder holds null, so any later setter or build throws
			// NullPointerException. Use a new builder for each message.
			result = null;
			return returnMe;
		}

		public ClientRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// A tag is the field number shifted left by 3, ORed with the wire type. 10 and 18
				// are fields 1 and 2, length-delimited; 24, 32 and 40 are fields 3 to 5 as
				// varints.
				case 10: {
					Credentials.CredentialsBuilder subBuilder = Credentials.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					// buildPartial skips the userId check, so a nested Credentials without a
					// userId is accepted. A repeated field replaces the earlier message instead of
					// merging with it.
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
					Priority value = Priority.valueOf(input.readEnum());
					// When Priority.valueOf gives null, zipLevel and its presence bit stay as they
					// were.
					if (value != null) {
						setZipLevel(value);
					}
					break;
				}
				case 32: {
					// The bit and value are set directly rather than through the setter. If the
					// field appears twice, the later value wins.
					result.hasBits |= 0x00000008;
					result.adblock = input.readBool();
					break;
				}
				case 40: {
					result.hasBits |= 0x00000010;
					result.compression = input.readBool();
					break;
				}
				default: {
					// skipField returns false on an end-group tag, which ends this message.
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
