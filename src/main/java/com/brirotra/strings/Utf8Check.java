package com.brirotra.strings;

import com.google.protobuf.ByteString;

public class Utf8Check {

	/**
	 * Returns true only when every byte sequence is well-formed UTF-8; empty data returns true.
	 * Each pass of the loop consumes one whole character.
	 */
	public static boolean isValidUtf8(ByteString data) {
		int limit = data.size();
		int offset = 0;
		while (offset < limit) {
			int c1, c2, c3, c4;

			/* One byte encoded char. */
			c1 = (int) data.byteAt(offset++) & 0xff;
			if (c1 < 0x80) {
				continue;
			}

			/* Lead byte must lie in 0xC2..0xF4. */
			if (c1 < 0xC2 || c1 > 0xF4) {
				return false;
			}

			// A lead byte at the very end means a truncated sequence.
			if (offset >= limit) {
				return false;
			}

			/* Two byte encoded char. */
			c2 = (int) data.byteAt(offset++) & 0xff;
			if (c2 < 0x80 || c2 > 0xBF) {
				return false;
			}
			// Leads C2..DF take exactly one continuation byte.
			if (c1 <= 0xDF) {
				continue;
			}

			if (offset >= limit) {
				return false;
			}

			/* Three byte encoded char. */
			c3 = (int) data.byteAt(offset++) & 0xff;
			if (c3 < 0x80 || c3 > 0xBF) {
				return false;
			}
			// E0 9F BF would spell 0x7FF (overlong); ED A0 80 would spell 0xD800.
			if (c1 <= 0xEF) {
				/* Reject overlong forms and surrogates. */
				if ((c1 == 0xE0 && c2 < 0xA0) || (c1 == 0xED && c2 > 0x9F)) {
					return false;
				}
				continue;
			}

			if (offset >= limit) {
				return false;
			}

			/* Four byte encoded char. */
			c4 = (int) data.byteAt(offset++) & 0xff;
			if (c4 < 0x80 || c4 > 0xBF) {
				return false;
			}

			/* Reject overlong forms and code points above 0x10FFFF. */
			if ((c1 == 0xF0 && c2 < 0x90) || (c1 == 0xF4 && c2 > 0x8F)) {
				return false;
			}
		}
		return true;
	}
}
