package com.bravidor.core.proto;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;

import java.io.IOException;
import java.io.InputStream;

/**
 * Message with three fields, all of which isValid requires. Bit 1 << (n - 1) of hasBits marks
 * field n as present.
 */
public final class ProfileSummary extends h {

	/**
	 * Skips initFields. Used only for the shared default instance, which the static block fills
	 * right after.
	 */
	private ProfileSummary(boolean noInit) {
	}

	private static final ProfileSummary defaultInstance = new ProfileSummary(
			true);

	static {
		// Must run after the field initializers, or the default instance would keep null where the
		// getters expect "" or 0.
		defaultInstance.initFields();
	}

	// One presence bit per field, in field order
	int hasBits;
	int status;
	// String fields hold either a String or its encoded bytes
	Object name;
	Object description;

	private void initFields() {
		status = 0;
		name = "";
		description = "";
	}

	public static ProfileSummary parseFrom(InputStream stream)
			throws IOException {
		// Parses through a fresh builder and returns buildParsed's result.
		return ((ProfileSummaryBuilder) newBuilder().a(stream)).buildParsed();
	}

	public static ProfileSummary getDefaultInstance() {
		return defaultInstance;
	}

	public static ProfileSummaryBuilder newBuilder() {
		return ProfileSummaryBuilder.create();
	}

	private ProfileSummary(ProfileSummaryBuilder builder) {
		super(builder);
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * The first answer is cached, so later changes to hasBits are not seen. Fails on the first
	 * missing field, in field order.
	 */
	public final boolean isValid() {
		byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}

		if (!hasStatus()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasName()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasDescription()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	private int memoizedSerializedSize = -1;

	@Override
	public void a(e output) throws IOException {
		// Calls b() first so the size cache is filled. Because b() goes through the byte getters,
		// string fields are already in byte form before they are written.
		b();
		if (((hasBits & 0x00000001) == 0x00000001)) {
			output.a(1, status);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			output.a(2, getNameBytes());
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			output.a(3, getDescriptionBytes());
		}
	}

	@Override
	public int b() {
		// -1 means not yet computed. A message with no fields present caches 0, which stays
		// distinct from -1.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((hasBits & 0x00000001) == 0x00000001)) {
			size += e.c(1, status);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			size += e.b(2, getNameBytes());
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			size += e.b(3, getDescriptionBytes());
		}
		memoizedSerializedSize = size;
		return size;
	}

	public boolean hasStatus() {
		return ((hasBits & 0x00000001) == 0x00000001);
	}

	public int getStatus() {
		return status;
	}

	public boolean hasName() {
		return ((hasBits & 0x00000002) == 0x00000002);
	}

	/**
	 * Bytes are decoded on every call, unless j.a(bs) holds; then the String replaces the bytes in
	 * the field.
	 */
	public String getName() {
		Object ref = name;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				name = s;
			}
			return s;
		}
	}

	/**
	 * Swaps a String for its byte form so later size and write passes reuse it. A later getName
	 * call may swap it back.
	 */
	private c getNameBytes() {
		Object ref = name;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			name = b;
			return b;
		} else {
			return (c) ref;
		}
	}

	public boolean hasDescription() {
		return ((hasBits & 0x00000004) == 0x00000004);
	}

	public String getDescription() {
		Object ref = description;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				description = s;
			}
			return s;
		}
	}

	private c getDescriptionBytes() {
		Object ref = description;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			description = b;
			return b;
		} else {
			return (c) ref;
		}
	}

}
