package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * One app operation: when, status, app name, package, version code and version name.
 */
public final class LogRecord extends GeneratedMessageLite {

	private LogRecord(boolean noInit) {
	}

	private static final LogRecord defaultInstance = new LogRecord(true);

	static {
		defaultInstance.initFields();
	}

	public static LogRecord getDefaultInstance() {
		return defaultInstance;
	}

	private LogRecord(LogRecordBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	long timestamp;
	public boolean hasTimestamp() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public long getTimestamp() {
		return timestamp;
	}

	// field 2
	int count;
	public boolean hasCount() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public int getCount() {
		return count;
	}

	// field 3
	String name;
	public boolean hasName() {
		return (hasBits & 0x00000004) == 0x00000004;
	}
	public String getName() {
		return name;
	}

	// field 4
	String tag;
	public boolean hasTag() {
		return (hasBits & 0x00000008) == 0x00000008;
	}
	public String getTag() {
		return tag;
	}

	// field 5
	String extra;
	public boolean hasExtra() {
		return (hasBits & 0x00000010) == 0x00000010;
	}
	public String getExtra() {
		return extra;
	}

	// field 6
	String detail;
	public boolean hasDetail() {
		return (hasBits & 0x00000020) == 0x00000020;
	}
	public String getDetail() {
		return detail;
	}

	private void initFields() {
		timestamp = 0L;
		count = 0;
		name = "";
		tag = "";
		extra = "";
		detail = "";
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			output.writeInt64(1, timestamp);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			output.writeInt32(2, count);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			output.writeString(3, name);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			output.writeString(4, tag);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			output.writeString(5, extra);
		}
		if ((hasBits & 0x00000020) == 0x00000020) {
			output.writeString(6, detail);
		}
	}

	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeInt64Size(1, timestamp);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeInt32Size(2, count);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeStringSize(3, name);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeStringSize(4, tag);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			size += CodedOutputStream.computeStringSize(5, extra);
		}
		if ((hasBits & 0x00000020) == 0x00000020) {
			size += CodedOutputStream.computeStringSize(6, detail);
		}
		return size;
	}

	public static LogRecordBuilder newBuilder() {
		return LogRecordBuilder.create();
	}

	public static final class LogRecordBuilder extends GeneratedMessageLite.Builder {
		private LogRecord result;

		private static LogRecordBuilder create() {
			LogRecordBuilder builder = new LogRecordBuilder();
			builder.result = new LogRecord(builder);
			builder.result.initFields();
			return builder;
		}

		public LogRecordBuilder setTimestamp(long value) {
			result.hasBits |= 0x00000001;
			result.timestamp = value;
			return this;
		}

		public LogRecordBuilder setCount(int value) {
			result.hasBits |= 0x00000002;
			result.count = value;
			return this;
		}

		public LogRecordBuilder setName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000004;
			result.name = value;
			return this;
		}

		public LogRecordBuilder setTag(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000008;
			result.tag = value;
			return this;
		}

		public LogRecordBuilder setExtra(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000010;
			result.extra = value;
			return this;
		}

		public LogRecordBuilder setDetail(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000020;
			result.detail = value;
			return this;
		}

		public LogRecord build() {
			return buildPartial();
		}

		public LogRecord buildPartial() {
			LogRecord returnMe = result;
			result = null;
			return returnMe;
		}

		public LogRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8: {
					result.hasBits |= 0x00000001;
					result.timestamp = input.readInt64();
					break;
				}
				case 16: {
					result.hasBits |= 0x00000002;
					result.count = input.readInt32();
					break;
				}
				case 26: {
					result.hasBits |= 0x00000004;
					result.name = input.readString();
					break;
				}
				case 34: {
					result.hasBits |= 0x00000008;
					result.tag = input.readString();
					break;
				}
				case 42: {
					result.hasBits |= 0x00000010;
					result.extra = input.readString();
					break;
				}
				case 50: {
					result.hasBits |= 0x00000020;
					result.detail = input.readString();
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
