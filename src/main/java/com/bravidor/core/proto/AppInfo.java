package com.bravidor.core.proto;

import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.UninitializedMessageException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * One installed application as uploaded to the server.
 */
public final class AppInfo extends GeneratedMessageLite {

	private AppInfo(boolean noInit) {
	}

	/**
	 * The shared default has every field unset, and its defaults are filled in by the static
	 * block.
	 */
	private static final AppInfo defaultInstance = new AppInfo(true);

	static {
		defaultInstance.initFields();
	}

	public static AppInfo getDefaultInstance() {
		return defaultInstance;
	}

	private AppInfo(AppInfoBuilder builder) {
		super(builder);
	}

	// One presence bit per field, in field order
	int hasBits;

	// field 1
	String appName;
	public boolean hasAppName() {
		return (hasBits & 0x00000001) == 0x00000001;
	}
	public String getAppName() {
		return appName;
	}

	// field 2
	String packageName;
	public boolean hasPackageName() {
		return (hasBits & 0x00000002) == 0x00000002;
	}
	public String getPackageName() {
		return packageName;
	}

	// field 3
	String versionCode;
	public boolean hasVersionCode() {
		return (hasBits & 0x00000004) == 0x00000004;
	}
	public String getVersionCode() {
		return versionCode;
	}

	// field 4
	String versionName;
	public boolean hasVersionName() {
		return (hasBits & 0x00000008) == 0x00000008;
	}
	public String getVersionName() {
		return versionName;
	}

	// field 5
	boolean systemApp;
	public boolean hasSystemApp() {
		return (hasBits & 0x00000010) == 0x00000010;
	}
	public boolean getSystemApp() {
		return systemApp;
	}

	// field 6
	String certIssuer;
	public boolean hasCertIssuer() {
		return (hasBits & 0x00000020) == 0x00000020;
	}
	public String getCertIssuer() {
		return certIssuer;
	}

	// field 7
	String certSubject;
	public boolean hasCertSubject() {
		return (hasBits & 0x00000040) == 0x00000040;
	}
	public String getCertSubject() {
		return certSubject;
	}

	private void initFields() {
		appName = "";
		packageName = "";
		versionCode = "";
		versionName = "";
		// An unset systemApp reads as false, the same as an explicit false.
		systemApp = false;
		certIssuer = "";
		certSubject = "";
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * Requires packageName. The first answer is cached.
	 */
	public final boolean isValid() {
		// The answer is cached on the first call; build calls it only after all setters, so it
		// sees the finished message.
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		// packageName is the only required field.
		if (!hasPackageName()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		if ((hasBits & 0x00000001) == 0x00000001) {
			output.writeString(1, appName);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			output.writeString(2, packageName);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			output.writeString(3, versionCode);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			output.writeString(4, versionName);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			// A false systemApp is still written once its presence bit is set.
			output.writeBool(5, systemApp);
		}
		if ((hasBits & 0x00000020) == 0x00000020) {
			output.writeString(6, certIssuer);
		}
		if ((hasBits & 0x00000040) == 0x00000040) {
			output.writeString(7, certSubject);
		}
	}

	public int getSerializedSize() {
		// This must match writeTo field for field; it is recomputed on every call.
		int size = 0;
		if ((hasBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.computeStringSize(1, appName);
		}
		if ((hasBits & 0x00000002) == 0x00000002) {
			size += CodedOutputStream.computeStringSize(2, packageName);
		}
		if ((hasBits & 0x00000004) == 0x00000004) {
			size += CodedOutputStream.computeStringSize(3, versionCode);
		}
		if ((hasBits & 0x00000008) == 0x00000008) {
			size += CodedOutputStream.computeStringSize(4, versionName);
		}
		if ((hasBits & 0x00000010) == 0x00000010) {
			size += CodedOutputStream.computeBoolSize(5, systemApp);
		}
		if ((hasBits & 0x00000020) == 0x00000020) {
			size += CodedOutputStream.computeStringSize(6, certIssuer);
		}
		if ((hasBits & 0x00000040) == 0x00000040) {
			size += CodedOutputStream.computeStringSize(7, certSubject);
		}
		return size;
	}

	public static AppInfoBuilder newBuilder() {
		return AppInfoBuilder.create();
	}

	public static final class AppInfoBuilder extends GeneratedMessageLite.Builder {
		private AppInfo result;

		private static AppInfoBuilder create() {
			AppInfoBuilder builder = new AppInfoBuilder();
			// The builder edits this message in place, and build hands over the same object.
			builder.result = new AppInfo(builder);
			builder.result.initFields();
			return builder;
		}

		public AppInfoBuilder setAppName(String value) {
			if (value == null) {
				// Null is rejected so that a set presence bit always comes with a value.
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.appName = value;
			return this;
		}

		public AppInfoBuilder setPackageName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.packageName = value;
			return this;
		}

		public AppInfoBuilder setVersionCode(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000004;
			result.versionCode = value;
			return this;
		}

		public AppInfoBuilder setVersionName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000008;
			result.versionName = value;
			return this;
		}

		public AppInfoBuilder setSystemApp(boolean value) {
			result.hasBits |= 0x00000010;
			result.systemApp = value;
			return this;
		}

		public AppInfoBuilder setCertIssuer(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000020;
			result.certIssuer = value;
			return this;
		}

		public AppInfoBuilder setCertSubject(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000040;
			result.certSubject = value;
			return this;
		}

		public AppInfo build() {
			// A missing packageName throws UninitializedMessageException, and the builder keeps
			// its message.
			if (!result.isValid()) {
				throw new UninitializedMessageException(result);
			}
			return buildPartial();
		}

		public AppInfo buildPartial() {
			AppInfo returnMe = result;
			// After this the builder is spent; a later setter throws NullPointerException.
			result = null;
			return returnMe;
		}

		public AppInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				// A tag is the field number << 3 plus the wire type; 0 marks the end of the input.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					result.hasBits |= 0x00000001;
					result.appName = input.readString();
					break;
				}
				case 18: {
					result.hasBits |= 0x00000002;
					result.packageName = input.readString();
					break;
				}
				case 26: {
					result.hasBits |= 0x00000004;
					result.versionCode = input.readString();
					break;
				}
				case 34: {
					result.hasBits |= 0x00000008;
					result.versionName = input.readString();
					break;
				}
				// Tag 40 is field 5 as a varint; 50 and 58 are fields 6 and 7, length-delimited.
				case 40: {
					result.hasBits |= 0x00000010;
					result.systemApp = input.readBool();
					break;
				}
				case 50: {
					result.hasBits |= 0x00000020;
					result.certIssuer = input.readString();
					break;
				}
				case 58: {
					result.hasBits |= 0x00000040;
					result.certSubject = input.readString();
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
