package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.Writable;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads the queued app operations.
 */
public final class SyncRequest extends GeneratedMessageLite {

	private SyncRequest(boolean noInit) {
	}

	private static final SyncRequest defaultInstance = new SyncRequest(true);

	static {
		defaultInstance.initFields();
	}

	public static SyncRequest getDefaultInstance() {
		return defaultInstance;
	}

	private SyncRequest(SyncRequestBuilder builder) {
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

	// field 3, repeated
	List operations;
	public List getOperations() {
		return operations;
	}

	private void initFields() {
		// Unset fields point at the shared defaults and are never null.
		credentials = Credentials.getDefaultInstance();
		clientInfo = ClientInfo.getDefaultInstance();
		// This is the shared immutable empty list, and setOperations swaps it for an ArrayList
		// before the first add.
		operations = Collections.emptyList();
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			writeMessage(output, 1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			writeMessage(output, 2, clientInfo);
		}
		// Each operation becomes its own field-3 entry in list order, and an empty list writes
		// nothing.
		for (int i = 0; i < operations.size(); i++) {
			writeMessage(output, 3, (Writable) operations.get(i));
		}
	}

	/**
	 * The size is not cached. It is recomputed on each call, and writeMessage asks each nested
	 * message for its size again.
	 */
	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += computeMessageSize(1, credentials);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += computeMessageSize(2, clientInfo);
		}
		for (int i = 0; i < operations.size(); i++) {
			size += computeMessageSize(3, (Writable) operations.get(i));
		}
		return size;
	}

	public static SyncRequestBuilder newBuilder() {
		return SyncRequestBuilder.create();
	}

	public static final class SyncRequestBuilder extends GeneratedMessageLite.Builder {
		private SyncRequest result;

		private static SyncRequestBuilder create() {
			SyncRequestBuilder builder = new SyncRequestBuilder();
			builder.result = new SyncRequest(builder);
			builder.result.initFields();
			return builder;
		}

		public SyncRequestBuilder setCredentials(Credentials value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.credentials = value;
			return this;
		}

		public SyncRequestBuilder setClientInfo(ClientInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.clientInfo = value;
			return this;
		}

		/**
		 * Appends to the operations already held rather than replacing them.
		 */
		public SyncRequestBuilder setOperations(List values) {
			// An empty list may be the shared immutable one, so it is replaced before addAll.
			if (result.operations.isEmpty()) {
				result.operations = new ArrayList();
			}
			result.operations.addAll(values);
			return this;
		}

		/**
		 * No fields are checked, so a request with no credentials still builds.
		 */
		public SyncRequest build() {
			return buildPartial();
		}

		public SyncRequest buildPartial() {
			SyncRequest returnMe = result;
			result = null;
			return returnMe;
		}

		public SyncRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2 (length-delimited),
				// for example (3 << 3) | 2 = 26.
				case 10: {
					Credentials.CredentialsBuilder subBuilder = Credentials.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					// buildPartial is used so that a nested message with missing fields still
					// parses.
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
					LogRecord.LogRecordBuilder subBuilder = LogRecord.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					// Each tag-26 entry adds one record, so repeated entries pile up in wire
					// order.
					setOperations(Collections.singletonList(subBuilder.buildPartial()));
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
