package com.bravidor.core.proto;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;

import java.io.IOException;

/**
 * Seven fields; only enabled is required by isValid. Field n uses bit 1 << (n - 1); for example
 * count is field 4, bit 0x08.
 */
public final class ArticleDetails extends h {

	/**
	 * Skips initFields. Only the static default instance is built this way.
	 */
	private ArticleDetails(boolean noInit) {
	}

	private static final ArticleDetails defaultInstance = new ArticleDetails(true);

	static {
		// Runs after field initializers so strings start as "" rather than null.
		defaultInstance.initFields();
	}

	// One presence bit per field, in field order
	int hasBits;
	boolean enabled;
	boolean verified;
	// String fields hold either a String or its encoded bytes
	Object title;
	int count;
	Object url;
	Object summary;
	Object label;

	private void initFields() {
		enabled = false;
		verified = false;
		title = "";
		count = 0;
		url = "";
		summary = "";
		label = "";
	}

	/**
	 * Returns a new builder seeded from details through a(details).
	 */
	public static ArticleDetailsBuilder toBuilder(ArticleDetails details) {
		return newBuilder().a(details);
	}

	public static ArticleDetails getDefaultInstance() {
		return defaultInstance;
	}

	public static ArticleDetailsBuilder newBuilder() {
		return ArticleDetailsBuilder.create();
	}

	private ArticleDetails(ArticleDetailsBuilder builder) {
		super(builder);
	}

	// -1 not yet checked, 0 invalid, 1 valid
	private byte memoizedIsInitialized = -1;

	/**
	 * The result is cached after the first call. Only the enabled bit decides it; every other
	 * field may be absent.
	 */
	public final boolean isValid() {
		byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized != -1) {
			return memoizedIsInitialized == 1;
		}

		if (!hasEnabled()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	private int memoizedSerializedSize = -1;

	@Override
	public void a(e output) throws IOException {
		// Fills the size cache and converts every present string field to bytes before writing.
		b();
		if (((hasBits & 0x00000001) == 0x00000001)) {
			output.a(1, enabled);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			output.a(2, verified);
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			output.a(3, getTitleBytes());
		}
		if (((hasBits & 0x00000008) == 0x00000008)) {
			output.a(4, count);
		}
		if (((hasBits & 0x00000010) == 0x00000010)) {
			output.a(5, getUrlBytes());
		}
		if (((hasBits & 0x00000020) == 0x00000020)) {
			output.a(6, getSummaryBytes());
		}
		if (((hasBits & 0x00000040) == 0x00000040)) {
			output.a(7, getLabelBytes());
		}
	}

	@Override
	public int b() {
		// -1 means not yet computed. An empty message caches 0.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((hasBits & 0x00000001) == 0x00000001)) {
			size += e.b(1, enabled);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			size += e.b(2, verified);
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			size += e.b(3, getTitleBytes());
		}
		if (((hasBits & 0x00000008) == 0x00000008)) {
			size += e.c(4, count);
		}
		if (((hasBits & 0x00000010) == 0x00000010)) {
			size += e.b(5, getUrlBytes());
		}
		if (((hasBits & 0x00000020) == 0x00000020)) {
			size += e.b(6, getSummaryBytes());
		}
		if (((hasBits & 0x00000040) == 0x00000040)) {
			size += e.b(7, getLabelBytes());
		}
		memoizedSerializedSize = size;
		return size;
	}

	public boolean hasEnabled() {
		return ((hasBits & 0x00000001) == 0x00000001);
	}

	public boolean getEnabled() {
		return enabled;
	}

	public boolean hasVerified() {
		return ((hasBits & 0x00000002) == 0x00000002);
	}

	public boolean getVerified() {
		return verified;
	}

	public boolean hasTitle() {
		return ((hasBits & 0x00000004) == 0x00000004);
	}

	/**
	 * Caches the decoded String only when j.a(bs) holds; otherwise the bytes are decoded on each
	 * call.
	 */
	public String getTitle() {
		Object ref = title;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				title = s;
			}
			return s;
		}
	}

	/**
	 * Replaces the String with bytes for reuse. getTitle may later convert it back, so the field
	 * flips between forms.
	 */
	private c getTitleBytes() {
		Object ref = title;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			title = b;
			return b;
		} else {
			return (c) ref;
		}
	}

	public boolean hasCount() {
		return ((hasBits & 0x00000008) == 0x00000008);
	}

	public int getCount() {
		return count;
	}

	public boolean hasUrl() {
		return ((hasBits & 0x00000010) == 0x00000010);
	}

	public String getUrl() {
		Object ref = url;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				url = s;
			}
			return s;
		}
	}

	private c getUrlBytes() {
		Object ref = url;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			url = b;
			return b;
		} else {
			return (c) ref;
		}
	}

	public boolean hasSummary() {
		return ((hasBits & 0x00000020) == 0x00000020);
	}

	public String getSummary() {
		Object ref = summary;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				summary = s;
			}
			return s;
		}
	}

	private c getSummaryBytes() {
		Object ref = summary;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			summary = b;
			return b;
		} else {
			return (c) ref;
		}
	}

	public boolean hasLabel() {
		return ((hasBits & 0x00000040) == 0x00000040);
	}

	public String getLabel() {
		Object ref = label;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			c bs = (c) ref;
			String s = bs.b();
			if (j.a(bs)) {
				label = s;
			}
			return s;
		}
	}

	private c getLabelBytes() {
		Object ref = label;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			label = b;
			return b;
		} else {
			return (c) ref;
		}
	}

}
