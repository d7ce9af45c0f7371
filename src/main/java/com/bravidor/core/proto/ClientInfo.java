package com.bravidor.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.Utf8Check;

import java.io.IOException;
import com.brirotra.strings.UninitializedMessageException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Fourteen fields, mostly strings. isValid requires fields 1 to 12 (deviceId through debug). beta
 * (13) and appVersion (14) are optional.
 */
public final class ClientInfo extends GeneratedMessageLite {

	/**
	 * Skips initFields; used only for the shared default instance.
	 */
	private ClientInfo(boolean noInit) {
	}

	private static final ClientInfo defaultInstance = new ClientInfo(true);

	static {
		// Must follow the field initializers so every string starts as "" and not null.
		defaultInstance.initFields();
	}

	// One presence bit per field, in field order
	int hasBits;
	// String fields hold either a String or its encoded bytes
	Object deviceId;
	Object key;
	Object token;
	Object secret;
	Object region;
	Object country;
	Object language;
	Object timezone;
	Object platform;
	Object model;
	Object osVersion;
	boolean debug;
	boolean beta;
	Object appVersion;

	private void initFields() {
		deviceId = "";
		key = "";
		token = "";
		secret = "";
		region = "";
		country = "";
		language = "";
		timezone = "";
		platform = "";
		model = "";
		osVersion = "";
		debug = false;
		beta = false;
		appVersion = "";
	}

	/**
	 * Returns a new builder seeded from info through mergeFrom(info).
	 */
	public static ClientInfoBuilder toBuilder(ClientInfo info) {
		return newBuilder().mergeFrom(info);
	}

	public static ClientInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static ClientInfoBuilder newBuilder() {
		return ClientInfoBuilder.create();
	}

	private ClientInfo(ClientInfoBuilder builder) {
		super(builder);
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * Checks are in field order and stop at the first absent field. The cached answer ignores
	 * later changes to hasBits.
	 */
	public final boolean isValid() {
		byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}

		if (!hasDeviceId()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasKey()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasToken()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasSecret()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasRegion()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasCountry()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasLanguage()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasTimezone()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasPlatform()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasModel()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasOsVersion()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		// Last required check. Bits 0x1000 (beta) and 0x2000 (appVersion) are never examined here.
		if (!hasDebug()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	private int memoizedSerializedSize = -1;

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache first. This also turns all present string fields into byte form, so
		// the writes below take no new conversion.
		getSerializedSize();
		// The masks run 1 << 0 to 1 << 13 in field order. For example field 14 is 0x2000, which is
		// 1 << 13.
		if (((hasBits & 0x00000001) == 0x00000001)) {
			output.writeBytes(1, getDeviceIdBytes());
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			output.writeBytes(2, getKeyBytes());
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getTokenBytes());
		}
		if (((hasBits & 0x00000008) == 0x00000008)) {
			output.writeBytes(4, getSecretBytes());
		}
		if (((hasBits & 0x00000010) == 0x00000010)) {
			output.writeBytes(5, getRegionBytes());
		}
		if (((hasBits & 0x00000020) == 0x00000020)) {
			output.writeBytes(6, getCountryBytes());
		}
		if (((hasBits & 0x00000040) == 0x00000040)) {
			output.writeBytes(7, getLanguageBytes());
		}
		if (((hasBits & 0x00000080) == 0x00000080)) {
			output.writeBytes(8, getTimezoneBytes());
		}
		if (((hasBits & 0x00000100) == 0x00000100)) {
			output.writeBytes(9, getPlatformBytes());
		}
		if (((hasBits & 0x00000200) == 0x00000200)) {
			output.writeBytes(10, getModelBytes());
		}
		if (((hasBits & 0x00000400) == 0x00000400)) {
			output.writeBytes(11, getOsVersionBytes());
		}
		if (((hasBits & 0x00000800) == 0x00000800)) {
			output.writeBool(12, debug);
		}
		if (((hasBits & 0x00001000) == 0x00001000)) {
			output.writeBool(13, beta);
		}
		if (((hasBits & 0x00002000) == 0x00002000)) {
			output.writeBytes(14, getAppVersionBytes());
		}
	}

	@Override
	public int getSerializedSize() {
		// -1 means not yet computed. A message with nothing present caches 0.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		// Each present string field is converted to bytes here and kept in that form.
		if (((hasBits & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeBytesSize(1, getDeviceIdBytes());
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeBytesSize(2, getKeyBytes());
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBytesSize(3, getTokenBytes());
		}
		if (((hasBits & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream.computeBytesSize(4, getSecretBytes());
		}
		if (((hasBits & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeBytesSize(5, getRegionBytes());
		}
		if (((hasBits & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeBytesSize(6, getCountryBytes());
		}
		if (((hasBits & 0x00000040) == 0x00000040)) {
			size += CodedOutputStream.computeBytesSize(7, getLanguageBytes());
		}
		if (((hasBits & 0x00000080) == 0x00000080)) {
			size += CodedOutputStream.computeBytesSize(8, getTimezoneBytes());
		}
		if (((hasBits & 0x00000100) == 0x00000100)) {
			size += CodedOutputStream.computeBytesSize(9, getPlatformBytes());
		}
		if (((hasBits & 0x00000200) == 0x00000200)) {
			size += CodedOutputStream.computeBytesSize(10, getModelBytes());
		}
		if (((hasBits & 0x00000400) == 0x00000400)) {
			size += CodedOutputStream.computeBytesSize(11, getOsVersionBytes());
		}
		if (((hasBits & 0x00000800) == 0x00000800)) {
			size += CodedOutputStream.computeBoolSize(12, debug);
		}
		if (((hasBits & 0x00001000) == 0x00001000)) {
			size += CodedOutputStream.computeBoolSize(13, beta);
		}
		if (((hasBits & 0x00002000) == 0x00002000)) {
			size += CodedOutputStream.computeBytesSize(14, getAppVersionBytes());
		}
		memoizedSerializedSize = size;
		return size;
	}

	public boolean hasDeviceId() {
		return ((hasBits & 0x00000001) == 0x00000001);
	}

	/**
	 * All string getters share one pattern. A field holding bytes is decoded, and the String is
	 * cached only when Utf8Check.isValidUtf8(bs) holds.
	 */
	public String getDeviceId() {
		Object ref = deviceId;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				deviceId = s;
			}
			return s;
		}
	}

	/**
	 * All byte getters share one pattern. A String is replaced by its byte form, and the next
	 * String getter call may swap it back.
	 */
	private ByteString getDeviceIdBytes() {
		Object ref = deviceId;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			deviceId = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasKey() {
		return ((hasBits & 0x00000002) == 0x00000002);
	}

	public String getKey() {
		Object ref = key;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				key = s;
			}
			return s;
		}
	}

	private ByteString getKeyBytes() {
		Object ref = key;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			key = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasToken() {
		return ((hasBits & 0x00000004) == 0x00000004);
	}

	public String getToken() {
		Object ref = token;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				token = s;
			}
			return s;
		}
	}

	private ByteString getTokenBytes() {
		Object ref = token;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			token = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasSecret() {
		return ((hasBits & 0x00000008) == 0x00000008);
	}

	public String getSecret() {
		Object ref = secret;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				secret = s;
			}
			return s;
		}
	}

	private ByteString getSecretBytes() {
		Object ref = secret;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			secret = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasRegion() {
		return ((hasBits & 0x00000010) == 0x00000010);
	}

	public String getRegion() {
		Object ref = region;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				region = s;
			}
			return s;
		}
	}

	private ByteString getRegionBytes() {
		Object ref = region;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			region = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasCountry() {
		return ((hasBits & 0x00000020) == 0x00000020);
	}

	public String getCountry() {
		Object ref = country;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				country = s;
			}
			return s;
		}
	}

	private ByteString getCountryBytes() {
		Object ref = country;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			country = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasLanguage() {
		return ((hasBits & 0x00000040) == 0x00000040);
	}

	public String getLanguage() {
		Object ref = language;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				language = s;
			}
			return s;
		}
	}

	private ByteString getLanguageBytes() {
		Object ref = language;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			language = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasTimezone() {
		return ((hasBits & 0x00000080) == 0x00000080);
	}

	public String getTimezone() {
		Object ref = timezone;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				timezone = s;
			}
			return s;
		}
	}

	private ByteString getTimezoneBytes() {
		Object ref = timezone;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			timezone = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasPlatform() {
		return ((hasBits & 0x00000100) == 0x00000100);
	}

	public String getPlatform() {
		Object ref = platform;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				platform = s;
			}
			return s;
		}
	}

	private ByteString getPlatformBytes() {
		Object ref = platform;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			platform = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasModel() {
		return ((hasBits & 0x00000200) == 0x00000200);
	}

	public String getModel() {
		Object ref = model;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				model = s;
			}
			return s;
		}
	}

	private ByteString getModelBytes() {
		Object ref = model;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			model = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasOsVersion() {
		return ((hasBits & 0x00000400) == 0x00000400);
	}

	public String getOsVersion() {
		Object ref = osVersion;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				osVersion = s;
			}
			return s;
		}
	}

	private ByteString getOsVersionBytes() {
		Object ref = osVersion;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			osVersion = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public boolean hasDebug() {
		return ((hasBits & 0x00000800) == 0x00000800);
	}

	public boolean getDebug() {
		return debug;
	}

	public boolean hasBeta() {
		return ((hasBits & 0x00001000) == 0x00001000);
	}

	public boolean getBeta() {
		return beta;
	}

	public boolean hasAppVersion() {
		return ((hasBits & 0x00002000) == 0x00002000);
	}

	public String getAppVersion() {
		Object ref = appVersion;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				appVersion = s;
			}
			return s;
		}
	}

	private ByteString getAppVersionBytes() {
		Object ref = appVersion;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			appVersion = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final class ClientInfoBuilder extends GeneratedMessageLite.Builder {
		private ClientInfo result;

		private static ClientInfoBuilder create() {
			ClientInfoBuilder builder = new ClientInfoBuilder();
			builder.result = new ClientInfo(builder);
			builder.result.initFields();
			return builder;
		}

		public ClientInfoBuilder setDeviceId(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000001;
			result.deviceId = value;
			return this;
		}

		public ClientInfoBuilder setKey(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000002;
			result.key = value;
			return this;
		}

		public ClientInfoBuilder setToken(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000004;
			result.token = value;
			return this;
		}

		public ClientInfoBuilder setSecret(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000008;
			result.secret = value;
			return this;
		}

		public ClientInfoBuilder setRegion(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000010;
			result.region = value;
			return this;
		}

		public ClientInfoBuilder setCountry(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000020;
			result.country = value;
			return this;
		}

		public ClientInfoBuilder setLanguage(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000040;
			result.language = value;
			return this;
		}

		public ClientInfoBuilder setTimezone(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000080;
			result.timezone = value;
			return this;
		}

		public ClientInfoBuilder setPlatform(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000100;
			result.platform = value;
			return this;
		}

		public ClientInfoBuilder setModel(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000200;
			result.model = value;
			return this;
		}

		public ClientInfoBuilder setOsVersion(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00000400;
			result.osVersion = value;
			return this;
		}

		public ClientInfoBuilder setDebug(boolean value) {
			result.hasBits |= 0x00000800;
			result.debug = value;
			return this;
		}

		public ClientInfoBuilder setBeta(boolean value) {
			result.hasBits |= 0x00001000;
			result.beta = value;
			return this;
		}

		public ClientInfoBuilder setAppVersion(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			result.hasBits |= 0x00002000;
			result.appVersion = value;
			return this;
		}

		public ClientInfoBuilder mergeFrom(ClientInfo other) {
			if ((other.hasBits & 0x00000001) == 0x00000001) {
				result.hasBits |= 0x00000001;
				result.deviceId = other.deviceId;
			}
			if ((other.hasBits & 0x00000002) == 0x00000002) {
				result.hasBits |= 0x00000002;
				result.key = other.key;
			}
			if ((other.hasBits & 0x00000004) == 0x00000004) {
				result.hasBits |= 0x00000004;
				result.token = other.token;
			}
			if ((other.hasBits & 0x00000008) == 0x00000008) {
				result.hasBits |= 0x00000008;
				result.secret = other.secret;
			}
			if ((other.hasBits & 0x00000010) == 0x00000010) {
				result.hasBits |= 0x00000010;
				result.region = other.region;
			}
			if ((other.hasBits & 0x00000020) == 0x00000020) {
				result.hasBits |= 0x00000020;
				result.country = other.country;
			}
			if ((other.hasBits & 0x00000040) == 0x00000040) {
				result.hasBits |= 0x00000040;
				result.language = other.language;
			}
			if ((other.hasBits & 0x00000080) == 0x00000080) {
				result.hasBits |= 0x00000080;
				result.timezone = other.timezone;
			}
			if ((other.hasBits & 0x00000100) == 0x00000100) {
				result.hasBits |= 0x00000100;
				result.platform = other.platform;
			}
			if ((other.hasBits & 0x00000200) == 0x00000200) {
				result.hasBits |= 0x00000200;
				result.model = other.model;
			}
			if ((other.hasBits & 0x00000400) == 0x00000400) {
				result.hasBits |= 0x00000400;
				result.osVersion = other.osVersion;
			}
			if ((other.hasBits & 0x00000800) == 0x00000800) {
				result.hasBits |= 0x00000800;
				result.debug = other.debug;
			}
			if ((other.hasBits & 0x00001000) == 0x00001000) {
				result.hasBits |= 0x00001000;
				result.beta = other.beta;
			}
			if ((other.hasBits & 0x00002000) == 0x00002000) {
				result.hasBits |= 0x00002000;
				result.appVersion = other.appVersion;
			}
			return this;
		}

		public ClientInfo build() {
			if (!result.isValid()) {
				throw new UninitializedMessageException(result);
			}
			return buildPartial();
		}

		public ClientInfo buildPartial() {
			ClientInfo returnMe = result;
			result = null;
			return returnMe;
		}

		public ClientInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10: {
					result.hasBits |= 0x00000001;
					result.deviceId = input.readBytes();
					break;
				}
				case 18: {
					result.hasBits |= 0x00000002;
					result.key = input.readBytes();
					break;
				}
				case 26: {
					result.hasBits |= 0x00000004;
					result.token = input.readBytes();
					break;
				}
				case 34: {
					result.hasBits |= 0x00000008;
					result.secret = input.readBytes();
					break;
				}
				case 42: {
					result.hasBits |= 0x00000010;
					result.region = input.readBytes();
					break;
				}
				case 50: {
					result.hasBits |= 0x00000020;
					result.country = input.readBytes();
					break;
				}
				case 58: {
					result.hasBits |= 0x00000040;
					result.language = input.readBytes();
					break;
				}
				case 66: {
					result.hasBits |= 0x00000080;
					result.timezone = input.readBytes();
					break;
				}
				case 74: {
					result.hasBits |= 0x00000100;
					result.platform = input.readBytes();
					break;
				}
				case 82: {
					result.hasBits |= 0x00000200;
					result.model = input.readBytes();
					break;
				}
				case 90: {
					result.hasBits |= 0x00000400;
					result.osVersion = input.readBytes();
					break;
				}
				case 96: {
					result.hasBits |= 0x00000800;
					result.debug = input.readBool();
					break;
				}
				case 104: {
					result.hasBits |= 0x00001000;
					result.beta = input.readBool();
					break;
				}
				case 114: {
					result.hasBits |= 0x00002000;
					result.appVersion = input.readBytes();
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
