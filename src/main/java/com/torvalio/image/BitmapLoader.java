package com.torvalio.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image; null when it cannot be fetched or decoded.
 */
public class BitmapLoader {

	public static Bitmap load(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				// decodeStream gives null for undecodable data; IO errors, including a 10 s
				// timeout, also end in null.
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed before the connection is dropped.
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
