package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.InvalidMessage;
import com.brirotra.strings.LazyStringArrayList;
import com.brirotra.strings.LazyStringList;
import com.brirotra.strings.Writable;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pest rules reply: the pest list and browser package names, each with its version.
 */
public final class ResponseParser extends GeneratedMessageLite {

	private ResponseParser(boolean noInit) {
	}

	private static final ResponseParser defaultInstance = new ResponseParser(true);

	static {
		defaultInstance.initFields();
	}

	public static ResponseParser getDefaultInstance() {
		return defaultInstance;
	}

	private ResponseParser(ResponseParserBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1, repeated
	List pests;
	public List getPests() {
		return pests;
	}

	// field 2, repeated
	List packageNames;
	public List getPackageNames() {
		return packageNames;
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

	private void initFields() {
		pests = Collections.emptyList();
		packageNames = LazyStringArrayList.EMPTY;
		adPlugVersion = 0;
		explorerVersion = 0;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		for (int i = 0; i < pests.size(); i++) {
			writeMessage(output, 1, (Writable) pests.get(i));
		}
		for (int i = 0; i < packageNames.size(); i++) {
			output.writeBytes(2, ((LazyStringList) packageNames).getByteString(i));
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			output.writeInt32(3, adPlugVersion);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			output.writeInt32(4, explorerVersion);
		}
	}

	public int getSerializedSize() {
		int size = 0;
		for (int i = 0; i < pests.size(); i++) {
			size += computeMessageSize(1, (Writable) pests.get(i));
		}
		for (int i = 0; i < packageNames.size(); i++) {
			size += CodedOutputStream.computeBytesSize(2, ((LazyStringList) packageNames).getByteString(i));
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeInt32Size(3, adPlugVersion);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeInt32Size(4, explorerVersion);
		}
		return size;
	}

	public static ResponseParser parse(InputStream input) throws IOException {
		return ((ResponseParserBuilder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static ResponseParserBuilder newBuilder() {
		return ResponseParserBuilder.create();
	}

	public static final class ResponseParserBuilder extends GeneratedMessageLite.Builder {
		private ResponseParser result;

		private static ResponseParserBuilder create() {
			ResponseParserBuilder builder = new ResponseParserBuilder();
			builder.result = new ResponseParser(builder);
			builder.result.initFields();
			return builder;
		}

		public ResponseParserBuilder addPest(PestItem value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (result.pests.isEmpty()) {
				result.pests = new ArrayList();
			}
			result.pests.add(value);
			return this;
		}

		public ResponseParserBuilder addPackageName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (result.packageNames.isEmpty()) {
				result.packageNames = new LazyStringArrayList();
			}
			result.packageNames.add(value);
			return this;
		}

		public ResponseParserBuilder setAdPlugVersion(int value) {
			result.hasBits |= 0x00000004;
			result.adPlugVersion = value;
			return this;
		}

		public ResponseParserBuilder setExplorerVersion(int value) {
			result.hasBits |= 0x00000008;
			result.explorerVersion = value;
			return this;
		}

		public ResponseParser build() {
			return buildPartial();
		}

		public ResponseParser buildPartial() {
			ResponseParser returnMe = result;
			result = null;
			return returnMe;
		}

		ResponseParser buildParsed() throws InvalidMessage {
			return buildPartial();
		}

		public ResponseParserBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					PestItem.PestItemBuilder subBuilder = PestItem.newBuilder();
					readMessage(input, subBuilder, extensionRegistry);
					addPest(subBuilder.buildPartial());
					break;
				}
				case 18: {
					if (result.packageNames.isEmpty()) {
						result.packageNames = new LazyStringArrayList();
					}
					((LazyStringList) result.packageNames).addByteString(input.readBytes());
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
