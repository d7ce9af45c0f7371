package com.bravidor.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.brirotra.strings.GeneratedMessageLite;
import com.brirotra.strings.Utf8Check;

import java.io.IOException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Seven fields; only enabled is required by isValid. Field n uses bit 1 << (n - 1); for example
 * count is field 4, bit 0x08.
 */
public final class ArticleDetails extends GeneratedMessageLite {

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
	 * Returns a new builder seeded from details through mergeFrom(details).
	 */
	public static ArticleDetailsBuilder toBuilder(ArticleDetails details) {
		return newBuilder().mergeFrom(details);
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
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache and converts every present string field to bytes before writing.
		getSerializedSize();
		if (((hasBits & 0x00000001) == 0x00000001)) {
			output.writeBool(1, enabled);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			output.writeBool(2, verified);
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getTitleBytes());
		}
		if (((hasBits & 0x00000008) == 0x00000008)) {
			output.writeInt32(4, count);
		}
		if (((hasBits & 0x00000010) == 0x00000010)) {
			output.writeBytes(5, getUrlBytes());
		}
		if (((hasBits & 0x00000020) == 0x00000020)) {
			output.writeBytes(6, getSummaryBytes());
		}
		if (((hasBits & 0x00000040) == 0x00000040)) {
			output.writeBytes(7, getLabelBytes());
		}
	}

	@Override
	public int getSerializedSize() {
		// -1 means not yet computed. An empty message caches 0.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((hasBits & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeBoolSize(1, enabled);
		}
		if (((hasBits & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeBoolSize(2, verified);
		}
		if (((hasBits & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBytesSize(3, getTitleBytes());
		}
		if (((hasBits & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream.computeInt32Size(4, count);
		}
		if (((hasBits & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeBytesSize(5, getUrlBytes());
		}
		if (((hasBits & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeBytesSize(6, getSummaryBytes());
		}
		if (((hasBits & 0x00000040) == 0x00000040)) {
			size += CodedOutputStream.computeBytesSize(7, getLabelBytes());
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
	 * Caches the decoded String only when Utf8Check.isValidUtf8(bs) holds; otherwise the bytes are decoded on each
	 * call.
	 */
	public String getTitle() {
		Object ref = title;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				title = s;
			}
			return s;
		}
	}

	/**
	 * Replaces the String with bytes for reuse. getTitle may later convert it back, so the field
	 * flips between forms.
	 */
	private ByteString getTitleBytes() {
		Object ref = title;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			title = b;
			return b;
		} else {
			return (ByteString) ref;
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
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				url = s;
			}
			return s;
		}
	}

	private ByteString getUrlBytes() {
		Object ref = url;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			url = b;
			return b;
		} else {
			return (ByteString) ref;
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
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				summary = s;
			}
			return s;
		}
	}

	private ByteString getSummaryBytes() {
		Object ref = summary;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			summary = b;
			return b;
		} else {
			return (ByteString) ref;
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
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				label = s;
			}
			return s;
		}
	}

	private ByteString getLabelBytes() {
		Object ref = label;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			label = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final class ArticleDetailsBuilder extends GeneratedMessageLite.Builder {
		private ArticleDetails result;

		private static ArticleDetailsBuilder create() {
			ArticleDetailsBuilder builder = new ArticleDetailsBuilder();
			builder.result = new ArticleDetails(builder);
			builder.result.initFields();
			return builder;
		}

		public ArticleDetailsBuilder mergeFrom(ArticleDetails other) {
			if ((other.hasBits & 0x00000001) == 0x00000001) {
				result.hasBits |= 0x00000001;
				result.enabled = other.enabled;
			}
			if ((other.hasBits & 0x00000002) == 0x00000002) {
				result.hasBits |= 0x00000002;
				result.verified = other.verified;
			}
			if ((other.hasBits & 0x00000004) == 0x00000004) {
				result.hasBits |= 0x00000004;
				result.title = other.title;
			}
			if ((other.hasBits & 0x00000008) == 0x00000008) {
				result.hasBits |= 0x00000008;
				result.count = other.count;
			}
			if ((other.hasBits & 0x00000010) == 0x00000010) {
				result.hasBits |= 0x00000010;
				result.url = other.url;
			}
			if ((other.hasBits & 0x00000020) == 0x00000020) {
				result.hasBits |= 0x00000020;
				result.summary = other.summary;
			}
			if ((other.hasBits & 0x00000040) == 0x00000040) {
				result.hasBits |= 0x00000040;
				result.label = other.label;
			}
			return this;
		}

		public ArticleDetailsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8: {
					result.hasBits |= 0x00000001;
					result.enabled = input.readBool();
					break;
				}
				case 16: {
					result.hasBits |= 0x00000002;
					result.verified = input.readBool();
					break;
				}
				case 26: {
					result.hasBits |= 0x00000004;
					result.title = input.readBytes();
					break;
				}
				case 32: {
					result.hasBits |= 0x00000008;
					result.count = input.readInt32();
					break;
				}
				case 42: {
					result.hasBits |= 0x00000010;
					result.url = input.readBytes();
					break;
				}
				case 50: {
					result.hasBits |= 0x00000020;
					result.summary = input.readBytes();
					break;
				}
				case 58: {
					result.hasBits |= 0x00000040;
					result.label = input.readBytes();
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
