package com.bravidor.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.Writable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import com.brirotra.strings.UninitializedMessageException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import java.util.ArrayList;

/**
 * Holds two nested messages and a repeated list. The list has no presence bit; its size alone says
 * how many elements there are.
 */
public final class SyncResponse extends GeneratedMessageLite {

	private SyncResponse(boolean noInit) {
	}

	private static final SyncResponse defaultInstance = new SyncResponse(true);

	static {
		defaultInstance.initFields();
	}

	// One presence bit per field, in field order
	int hasBits;
	ClientInfo clientInfo;
	Credentials credentials;
	List items;

	/**
	 * The nested fields start as the other types' default instances, never null. An empty list
	 * means no items.
	 */
	private void initFields() {
		clientInfo = ClientInfo.getDefaultInstance();
		credentials = Credentials.getDefaultInstance();
		items = Collections.emptyList();
	}

	public static SyncResponse getDefaultInstance() {
		return defaultInstance;
	}

	public static SyncResponseBuilder newBuilder() {
		return SyncResponseBuilder.create();
	}

	private SyncResponse(SyncResponseBuilder builder) {
		super(builder);
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * Presence is checked before nested validity. An unset clientInfo would hold ClientInfo's default
	 * instance, whose hasBits is 0 and which fails its own isValid.
	 */
	public final boolean isValid() {
		byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}

		if (!hasClientInfo()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasCredentials()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!getClientInfo().isValid()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!getCredentials().isValid()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		// Every element must be valid; an empty list passes.
		for (int i = 0; i < getItemCount(); i++) {
			if (!getItem(i).isValid()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	private int memoizedSerializedSize = -1;

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache before writing.
		getSerializedSize();
		if (((hasBits & 0x00000001) == 0x00000001)) {
			writeMessage(output, 1, clientInfo);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			writeMessage(output, 2, credentials);
		}
		// Elements are written as field 3, once each, in list order. An empty list writes nothing.
		for (int i = 0; i < items.size(); i++) {
			writeMessage(output, 3, (Writable) items.get(i));
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((hasBits & 0x00000001) == 0x00000001)) {
			size += computeMessageSize(1, clientInfo);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			size += computeMessageSize(2, credentials);
		}
		for (int i = 0; i < items.size(); i++) {
			size += computeMessageSize(3, (Writable) items.get(i));
		}
		memoizedSerializedSize = size;
		return size;
	}

	public boolean hasClientInfo() {
		return ((hasBits & 0x00000001) == 0x00000001);
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	public boolean hasCredentials() {
		return ((hasBits & 0x00000002) == 0x00000002);
	}

	public Credentials getCredentials() {
		return credentials;
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1. Elements are cast to
	 * AppInfo, so the list must hold only AppInfo.
	 */
	public AppInfo getItem(int index) {
		return (AppInfo) items.get(index);
	}

	public static final class SyncResponseBuilder extends GeneratedMessageLite.Builder {
		private SyncResponse result;

		private static SyncResponseBuilder create() {
			SyncResponseBuilder builder = new SyncResponseBuilder();
			builder.result = new SyncResponse(builder);
			builder.result.initFields();
			return builder;
		}

		public SyncResponseBuilder setClientInfo(ClientInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.clientInfo = value;
			return this;
		}

		public SyncResponseBuilder setCredentials(Credentials value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.credentials = value;
			return this;
		}

		public SyncResponseBuilder setAppInfo(AppInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (result.items.isEmpty()) {
				result.items = new ArrayList();
			}
			result.items.add(value);
			return this;
		}

		public SyncResponseBuilder setAppInfos(List values) {
			if (result.items.isEmpty()) {
				result.items = new ArrayList();
			}
			result.items.addAll(values);
			return this;
		}

		public SyncResponse build() {
			if (!result.isValid()) {
				throw new UninitializedMessageException(result);
			}
			return buildPartial();
		}

		public SyncResponse buildPartial() {
			SyncResponse returnMe = result;
			result = null;
			return returnMe;
		}

		public SyncResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					ClientInfo.ClientInfoBuilder subBuilder = ClientInfo.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					setClientInfo(subBuilder.buildPartial());
					break;
				}
				case 18: {
					Credentials.CredentialsBuilder subBuilder = Credentials.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					setCredentials(subBuilder.buildPartial());
					break;
				}
				case 26: {
					AppInfo.AppInfoBuilder subBuilder = AppInfo.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					setAppInfo(subBuilder.buildPartial());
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
