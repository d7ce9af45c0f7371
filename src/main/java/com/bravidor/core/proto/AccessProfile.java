package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Asks for a proxy account for the given network.
 */
public final class AccessProfile extends GeneratedMessageLite {

	/**
	 * Used only for the shared default instance, which has no builder.
	 */
	private AccessProfile(boolean noInit) {
	}

	private static final AccessProfile defaultInstance = new AccessProfile(true);

	static {
		// The defaults are set before any getter can run on the shared instance.
		defaultInstance.initFields();
	}

	public static AccessProfile getDefaultInstance() {
		return defaultInstance;
	}

	private AccessProfile(AccessProfileBuilder builder) {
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
	NetworkType networkType;
	public boolean hasNetworkType() {
		return (hasBits & 0x00000004) == 0x00000004;
	}
	public NetworkType getNetworkType() {
		return networkType;
	}

	// field 4
	String address;
	public boolean hasAddress() {
		return (hasBits & 0x00000008) == 0x00000008;
	}
	public String getAddress() {
		return address;
	}

	// field 5
	String appKey;
	public boolean hasAppKey() {
		return (hasBits & 0x00000010) == 0x00000010;
	}
	public String getAppKey() {
		return appKey;
	}

	private void initFields() {
		credentials = Credentials.getDefaultInstance();
		clientInfo = ClientInfo.getDefaultInstance();
		networkType = NetworkType.NONE;
		address = "";
		appKey = "";
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Only fields whose presence bit is set are written, in field-number order; unset fields
		// cost no bytes.
		if ((hasBits & 0x00000001) == 0x00000001) {
			writeMessage(output, 1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			writeMessage(output, 2, clientInfo);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			output.writeEnum(3, networkType.getNumber());
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			output.writeString(4, address);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			output.writeString(5, appKey);
		}
	}

	public int getSerializedSize() {
		// This must count exactly what writeTo writes, since it is the length used when the
		// message is embedded; it is recomputed on every call.
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += computeMessageSize(1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += computeMessageSize(2, clientInfo);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeEnumSize(3, networkType.getNumber());
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeStringSize(4, address);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			size += CodedOutputStream.computeStringSize(5, appKey);
		}
		return size;
	}

	public static AccessProfileBuilder newBuilder() {
		return AccessProfileBuilder.create();
	}

	public static final class AccessProfileBuilder extends GeneratedMessageLite.Builder {
		private AccessProfile result;

		private static AccessProfileBuilder create() {
			AccessProfileBuilder builder = new AccessProfileBuilder();
			// The builder edits this message in place, and build hands over the same object.
			builder.result = new AccessProfile(builder);
			builder.result.initFields();
			return builder;
		}

		public AccessProfileBuilder setCredentials(Credentials value) {
			// Null is rejected so that a set presence bit always comes with a value.
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.credentials = value;
			return this;
		}

		public AccessProfileBuilder setClientInfo(ClientInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.clientInfo = value;
			return this;
		}

		public AccessProfileBuilder setNetworkType(NetworkType value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000004;
			result.networkType = value;
			return this;
		}

		public AccessProfileBuilder setAddress(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000008;
			result.address = value;
			return this;
		}

		public AccessProfileBuilder setAppKey(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000010;
			result.appKey = value;
			return this;
		}

		public AccessProfile build() {
			// No field is required, so build does no check beyond buildPartial.
			return buildPartial();
		}

		public AccessProfile buildPartial() {
			AccessProfile returnMe = result;
			// The builder gives up its message; any later setter throws NullPointerException.
			result = null;
			return returnMe;
		}

		public AccessProfileBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				// A tag is the field number << 3 plus the wire type; for example, 10 is field 1
				// length-delimited and 24 is field 3 varint. A tag of 0 ends the input.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					Credentials.CredentialsBuilder subBuilder = Credentials.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					// A repeated field 1 replaces the earlier value rather than merging into it.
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
					NetworkType value = NetworkType.valueOf(input.readEnum());
					// When valueOf gives null, the field and its presence bit are left as they
					// were.
					if (value != null) {
						setNetworkType(value);
					}
					break;
				}
				case 34: {
					// Strings are stored directly; an empty string still sets the presence bit.
					result.hasBits |= 0x00000008;
					result.address = input.readString();
					break;
				}
				case 42: {
					result.hasBits |= 0x00000010;
					result.appKey = input.readString();
					break;
				}
				default: {
					// Unknown fields are skipped and not kept; a false return from skipField ends
					// this message.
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
