// Stand-in for the Umeng newxp ad SDK: string helpers.
package com.umeng.common.ufp.util;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UfpUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String md5(String s) {
		if (s == null)
			return null;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return s;
		}
	}

	/** "yyyy-MM-dd HH:mm:ss" */
	public static String getDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
