package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * One ad pest: its name and package name.
 */
public final class PestItem extends GeneratedMessageLite {

	/**
	 * Used only for the shared default instance, whose presence bits stay 0.
	 */
	private PestItem(boolean noInit) {
	}

	private static final PestItem defaultInstance = new PestItem(true);

	static {
		defaultInstance.initFields();
	}

	public static PestItem getDefaultInstance() {
		return defaultInstance;
	}

	private PestItem(PestItemBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	String name;
	public boolean hasName() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public String getName() {
		return name;
	}

	// field 2
	String packageName;
	public boolean hasPackageName() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Unset fields read as "" through the getters, but writeTo does not send them.
	 */
	private void initFields() {
		name = "";
		packageName = "";
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			output.writeString(1, name);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			output.writeString(2, packageName);
		}
	}

	/**
	 * Must test the same bits as writeTo, so that the size matches the bytes written.
	 */
	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeStringSize(1, name);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeStringSize(2, packageName);
		}
		return size;
	}

	public static PestItemBuilder newBuilder() {
		return PestItemBuilder.create();
	}

	public static final class PestItemBuilder extends GeneratedMessageLite.Builder {
		private PestItem result;

		private static PestItemBuilder create() {
			PestItemBuilder builder = new PestItemBuilder();
			builder.result = new PestItem(builder);
			builder.result.initFields();
			return builder;
		}

		public PestItemBuilder setName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.name = value;
			return this;
		}

		public PestItemBuilder setPackageName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.packageName = value;
			return this;
		}

		/**
		 * No required-field check, so a PestItem with neither name nor package builds.
		 */
		public PestItem build() {
			return buildPartial();
		}

		public PestItem buildPartial() {
			PestItem returnMe = result;
			// The builder now holds null, so later setters or builds throw NullPointerException.
			result = null;
			return returnMe;
		}

		public PestItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// 10 is field 1 and 18 is field 2, both length-delimited. A repeated field
				// overwrites the earlier value.
				case 10: {
					result.hasBits |= 0x00000001;
					result.name = input.readString();
					break;
				}
				case 18: {
					result.hasBits |= 0x00000002;
					result.packageName = input.readString();
					break;
				}
				default: {
					// skipField returns false on an end-group tag, ending this message.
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
