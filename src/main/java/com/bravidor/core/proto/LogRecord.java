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

	/**
	 * Used only for the shared default instance, whose presence bits stay 0.
	 */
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
	int status;
	public boolean hasStatus() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public int getStatus() {
		return status;
	}

	// field 3
	String appName;
	public boolean hasAppName() {
		return (hasBits & 0x00000004) == 0x00000004;
	}
	public String getAppName() {
		return appName;
	}

	// field 4
	String packageName;
	public boolean hasPackageName() {
		return (hasBits & 0x00000008) == 0x00000008;
	}
	public String getPackageName() {
		return packageName;
	}

	// field 5
	String versionCode;
	public boolean hasVersionCode() {
		return (hasBits & 0x00000010) == 0x00000010;
	}
	public String getVersionCode() {
		return versionCode;
	}

	// field 6
	String versionName;
	public boolean hasVersionName() {
		return (hasBits & 0x00000020) == 0x00000020;
	}
	public String getVersionName() {
		return versionName;
	}

	/**
	 * Unset fields read as 0 or "" through the getters, but writeTo does not send them.
	 */
	private void initFields() {
		timestamp = 0L;
		status = 0;
		appName = "";
		packageName = "";
		versionCode = "";
		versionName = "";
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			// Written as a varint, so a negative timestamp takes 10 bytes.
			output.writeInt64(1, timestamp);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			// A negative int32 is sign-extended and also takes 10 bytes.
			output.writeInt32(2, status);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			output.writeString(3, appName);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			output.writeString(4, packageName);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			output.writeString(5, versionCode);
		}
		if ((hasBits & 0x00000020) == 0x00000020) {
			output.writeString(6, versionName);
		}
	}

	/**
	 * Must test the same bits as writeTo, so that the size matches the bytes written.
	 */
	public int getSerializedSize() {
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeInt64Size(1, timestamp);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeInt32Size(2, status);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeStringSize(3, appName);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeStringSize(4, packageName);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			size += CodedOutputStream.computeStringSize(5, versionCode);
		}
		if ((hasBits & 0x00000020) == 0x00000020) {
			size += CodedOutputStream.computeStringSize(6, versionName);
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

		/**
		 * The bit is set even when the value equals the default, so an explicitly set 0 is still
		 * written.
		 */
		public LogRecordBuilder setTimestamp(long value) {
			result.hasBits |= 0x00000001;
			result.timestamp = value;
			return this;
		}

		public LogRecordBuilder setStatus(int value) {
			result.hasBits |= 0x00000002;
			result.status = value;
			return this;
		}

		public LogRecordBuilder setAppName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000004;
			result.appName = value;
			return this;
		}

		public LogRecordBuilder setPackageName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000008;
			result.packageName = value;
			return this;
		}

		public LogRecordBuilder setVersionCode(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000010;
			result.versionCode = value;
			return this;
		}

		public LogRecordBuilder setVersionName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000020;
			result.versionName = value;
			return this;
		}

		/**
		 * No required-field check, so any combination of fields builds.
		 */
		public LogRecord build() {
			return buildPartial();
		}

		public LogRecord buildPartial() {
			// The builder now holds null, so later setters or builds throw NullPointerException.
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
				// 8 and 16 are fields 1 and 2 as varints. 26, 34, 42 and 50 are fields 3 to 6,
				// length-delimited.
				case 8: {
					// The bits are set directly, bypassing the setters. If a field appears twice,
					// the later value wins.
					result.hasBits |= 0x00000001;
					result.timestamp = input.readInt64();
					break;
				}
				case 16: {
					result.hasBits |= 0x00000002;
					result.status = input.readInt32();
					break;
				}
				case 26: {
					result.hasBits |= 0x00000004;
					result.appName = input.readString();
					break;
				}
				case 34: {
					result.hasBits |= 0x00000008;
					result.packageName = input.readString();
					break;
				}
				case 42: {
					result.hasBits |= 0x00000010;
					result.versionCode = input.readString();
					break;
				}
				case 50: {
					result.hasBits |= 0x00000020;
					result.versionName = input.readString();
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
