package com.bravidor.core.proto;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;

import java.io.IOException;

/**
 * Fourteen fields, mostly strings. isValid requires fields 1 to 12 (deviceId through debug). beta
 * (13) and appVersion (14) are optional.
 */
public final class ClientInfo extends h {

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
	 * Returns a new builder seeded from info through a(info).
	 */
	public static ClientInfoBuilder toBuilder(ClientInfo info) {
		return newBuilder().a(info);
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
	public void a(e output) throws IOException {
		// Fills the size cache first. This also turns all present string fields into byte form, so
		// the writes below take no new conversion.
		b();
		// The masks run 1 << 0 to 1 << 13 in field order. For example field 14 is 0x2000, which is
		// 1 << 13.
		if (((hasBits & 0x00000001) == 0x00000001)) {
			output.a(1, getDeviceIdBytes());
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			output.a(2, getKeyBytes());
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			output.a(3, getTokenBytes());
		}
		if (((hasBits & 0x00000008) == 0x00000008)) {
			output.a(4, getSecretBytes());
		}
		if (((hasBits & 0x00000010) == 0x00000010)) {
			output.a(5, getRegionBytes());
		}
		if (((hasBits & 0x00000020) == 0x00000020)) {
			output.a(6, getCountryBytes());
		}
		if (((hasBits & 0x00000040) == 0x00000040)) {
			output.a(7, getLanguageBytes());
		}
		if (((hasBits & 0x00000080) == 0x00000080)) {
			output.a(8, getTimezoneBytes());
		}
		if (((hasBits & 0x00000100) == 0x00000100)) {
			output.a(9, getPlatformBytes());
		}
		if (((hasBits & 0x00000200) == 0x00000200)) {
			output.a(10, getModelBytes());
		}
		if (((hasBits & 0x00000400) == 0x00000400)) {
			output.a(11, getOsVersionBytes());
		}
		if (((hasBits & 0x00000800) == 0x00000800)) {
			output.a(12, debug);
		}
		if (((hasBits & 0x00001000) == 0x00001000)) {
			output.a(13, beta);
		}
		if (((hasBits & 0x00002000) == 0x00002000)) {
			output.a(14, getAppVersionBytes());
		}
	}

	@Override
	public int b() {
		// -1 means not yet computed. A message with nothing present caches 0.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		// Each present string field is converted to bytes here and kept in that form.
		if (((hasBits & 0x00000001) == 0x00000001)) {
			size += e.b(1, getDeviceIdBytes());
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			size += e.b(2, getKeyBytes());
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			size += e.b(3, getTokenBytes());
		}
		if (((hasBits & 0x00000008) == 0x00000008)) {
			size += e.b(4, getSecretBytes());
		}
		if (((hasBits & 0x00000010) == 0x00000010)) {
			size += e.b(5, getRegionBytes());
		}
		if (((hasBits & 0x00000020) == 0x00000020)) {
			size += e.b(6, getCountryBytes());
		}
		if (((hasBits & 0x00000040) == 0x00000040)) {
			size += e.b(7, getLanguageBytes());
		}
		if (((hasBits & 0x00000080) == 0x00000080)) {
			size += e.b(8, getTimezoneBytes());
		}
		if (((hasBits & 0x00000100) == 0x00000100)) {
			size += e.b(9, getPlatformBytes());
		}
		if (((hasBits & 0x00000200) == 0x00000200)) {
			size += e.b(10, getModelBytes());
		}
		if (((hasBits & 0x00000400) == 0x00000400)) {
			size += e.b(11, getOsVersionBytes());
		}
		if (((hasBits & 0x00000800) == 0x00000800)) {
			size += e.b(12, debug);
		}
		if (((hasBits & 0x00001000) == 0x00001000)) {
			size += e.b(13, beta);
		}
		if (((hasBits & 0x00002000) == 0x00002000)) {
			size += e.b(14, getAppVersionBytes());
		}
		memoizedSerializedSize = size;
		return size;
	}

	public boolean hasDeviceId() {
		return ((hasBits & 0x00000001) == 0x00000001);
	}

	/**
	 * All string getters share one pattern. A field holding bytes is decoded, and the String is
	 * cached only when j.a(bs) holds.
	 */
	public String getDeviceId() {
		Object ref = deviceId;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				deviceId = s;
			}
			return s;
		}
	}

	/**
	 * All byte getters share one pattern. A String is replaced by its byte form, and the next
	 * String getter call may swap it back.
	 */
	private c getDeviceIdBytes() {
		Object ref = deviceId;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			deviceId = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				key = s;
			}
			return s;
		}
	}

	private c getKeyBytes() {
		Object ref = key;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			key = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				token = s;
			}
			return s;
		}
	}

	private c getTokenBytes() {
		Object ref = token;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			token = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				secret = s;
			}
			return s;
		}
	}

	private c getSecretBytes() {
		Object ref = secret;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			secret = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				region = s;
			}
			return s;
		}
	}

	private c getRegionBytes() {
		Object ref = region;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			region = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				country = s;
			}
			return s;
		}
	}

	private c getCountryBytes() {
		Object ref = country;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			country = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				language = s;
			}
			return s;
		}
	}

	private c getLanguageBytes() {
		Object ref = language;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			language = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				timezone = s;
			}
			return s;
		}
	}

	private c getTimezoneBytes() {
		Object ref = timezone;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			timezone = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				platform = s;
			}
			return s;
		}
	}

	private c getPlatformBytes() {
		Object ref = platform;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			platform = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				model = s;
			}
			return s;
		}
	}

	private c getModelBytes() {
		Object ref = model;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			model = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				osVersion = s;
			}
			return s;
		}
	}

	private c getOsVersionBytes() {
		Object ref = osVersion;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			osVersion = b;
			return b;
		} else {
			return (c) ref;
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
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				appVersion = s;
			}
			return s;
		}
	}

	private c getAppVersionBytes() {
		Object ref = appVersion;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			appVersion = b;
			return b;
		} else {
			return (c) ref;
		}
	}

}
