package com.bravidor.core.proto;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The protocol's byte encoding: every byte of a request or reply body is XORed with KEY.
 */
public class XorCodec {

	/**
	 * The same key both encodes and decodes, because XOR with it twice restores the byte.
	 */
	public static final int KEY = 0x5A;

	public static InputStream wrap(InputStream in) {
		return new FilterInputStream(in) {
			public int read() throws IOException {
				int b = super.read();
				// The -1 at end of stream is passed through uncoded.
				return b < 0 ? b : (b ^ KEY);
			}

			public int read(byte[] buf, int off, int len) throws IOException {
				int n = super.read(buf, off, len);
				for (int i = 0; i < n; i++) {
					buf[off + i] ^= KEY;
				}
				return n;
			}
		};
	}

	public static OutputStream wrap(OutputStream out) {
		// Only write(int) is overridden. FilterOutputStream sends array writes through it byte by
		// byte, so every byte is coded.
		return new FilterOutputStream(out) {
			public void write(int b) throws IOException {
				out.write(b ^ KEY);
			}
		};
	}
}
