package com.bravidor.core.proto;

import com.a.a.e;
import com.a.a.h;
import com.a.a.o;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Holds two nested messages and a repeated list. The list has no presence bit; its size alone says
 * how many elements there are.
 */
public final class SyncResponse extends h {

	private SyncResponse(boolean noInit) {
	}

	private static final SyncResponse defaultInstance = new SyncResponse(true);

	static {
		defaultInstance.initFields();
	}

	// One presence bit per field, in field order
	int hasBits;
	ClientInfo info;
	Settings settings;
	List items;

	/**
	 * The nested fields start as the other types' default instances, never null. An empty list
	 * means no items.
	 */
	private void initFields() {
		info = ClientInfo.getDefaultInstance();
		settings = Settings.getDefaultInstance();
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
	 * Presence is checked before nested validity. An unset info would hold ClientInfo's default
	 * instance, whose hasBits is 0 and which fails its own isValid.
	 */
	public final boolean isValid() {
		byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}

		if (!hasInfo()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasSettings()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!getInfo().isValid()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!getSettings().isValid()) {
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
	public void a(e output) throws IOException {
		// Fills the size cache before writing.
		b();
		if (((hasBits & 0x00000001) == 0x00000001)) {
			output.a(1, info);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			output.a(2, settings);
		}
		// Elements are written as field 3, once each, in list order. An empty list writes nothing.
		for (int i = 0; i < items.size(); i++) {
			output.a(3, (o) items.get(i));
		}
	}

	@Override
	public int b() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((hasBits & 0x00000001) == 0x00000001)) {
			size += e.b(1, info);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			size += e.b(2, settings);
		}
		for (int i = 0; i < items.size(); i++) {
			size += e.b(3, (o) items.get(i));
		}
		memoizedSerializedSize = size;
		return size;
	}

	public boolean hasInfo() {
		return ((hasBits & 0x00000001) == 0x00000001);
	}

	public ClientInfo getInfo() {
		return info;
	}

	public boolean hasSettings() {
		return ((hasBits & 0x00000002) == 0x00000002);
	}

	public Settings getSettings() {
		return settings;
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

}
