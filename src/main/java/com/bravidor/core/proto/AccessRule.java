package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Asks for the saved-traffic records of a month ("yyyyMM", or "*" for every month).
 */
public final class AccessRule extends GeneratedMessageLite {

	/**
	 * Used only for the shared default instance, which has no builder.
	 */
	private AccessRule(boolean noInit) {
	}

	private static final AccessRule defaultInstance = new AccessRule(true);

	static {
		defaultInstance.initFields();
	}

	public static AccessRule getDefaultInstance() {
		return defaultInstance;
	}

	private AccessRule(AccessRuleBuilder builder) {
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
	String month;
	public boolean hasMonth() {
		return (hasBits & 0x00000004) == 0x00000004;
	}
	public String getMonth() {
		return month;
	}

	// field 4
	boolean simple;
	public boolean hasSimple() {
		return (hasBits & 0x00000008) == 0x00000008;
	}
	public boolean getSimple() {
		return simple;
	}

	private void initFields() {
		credentials = Credentials.getDefaultInstance();
		clientInfo = ClientInfo.getDefaultInstance();
		// An unset month reads as "" and is not written.
		month = "";
		simple = false;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Only fields with their presence bit are written, in field-number order.
		if ((hasBits & 0x00000001) == 0x00000001) {
			writeMessage(output, 1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			writeMessage(output, 2, clientInfo);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			output.writeString(3, month);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			output.writeBool(4, simple);
		}
	}

	public int getSerializedSize() {
		// This must match writeTo field for field, since it gives the length used when the message
		// is embedded.
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += computeMessageSize(1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += computeMessageSize(2, clientInfo);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeStringSize(3, month);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeBoolSize(4, simple);
		}
		return size;
	}

	public static AccessRuleBuilder newBuilder() {
		return AccessRuleBuilder.create();
	}

	public static final class AccessRuleBuilder extends GeneratedMessageLite.Builder {
		private AccessRule result;

		private static AccessRuleBuilder create() {
			AccessRuleBuilder builder = new AccessRuleBuilder();
			builder.result = new AccessRule(builder);
			builder.result.initFields();
			return builder;
		}

		public AccessRuleBuilder setCredentials(Credentials value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.credentials = value;
			return this;
		}

		public AccessRuleBuilder setClientInfo(ClientInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.clientInfo = value;
			return this;
		}

		public AccessRuleBuilder setMonth(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000004;
			result.month = value;
			return this;
		}

		/**
		 * A primitive needs no null check; setting false still marks the field present and writes
		 * it.
		 */
		public AccessRuleBuilder setSimple(boolean value) {
			result.hasBits |= 0x00000008;
			result.simple = value;
			return this;
		}

		public AccessRule build() {
			// No field is required, so build adds no check.
			return buildPartial();
		}

		public AccessRule buildPartial() {
			AccessRule returnMe = result;
			// After this the builder is spent; a later setter throws NullPointerException.
			result = null;
			return returnMe;
		}

		public AccessRuleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a repeat
				// replaces the earlier value.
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
				case 26: {
					result.hasBits |= 0x00000004;
					result.month = input.readString();
					break;
				}
				// Tag 32 is field 4 as a varint.
				case 32: {
					result.hasBits |= 0x00000008;
					result.simple = input.readBool();
					break;
				}
				default: {
					// Unknown fields are dropped; a false return from skipField ends this message.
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
