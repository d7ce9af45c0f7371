// Stand-in for the Sina Weibo SDK: an OAuth2 access token with its expiry time.
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime = 0;

	public Oauth2AccessToken() {
	}

	/** expiresIn: seconds from now, as the sign-in answer gives it. */
	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		if (expiresIn != null && expiresIn.length() > 0)
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	/** Same as isSessionValid. */
	public boolean a() {
		return isSessionValid();
	}

	/** The token. */
	public String b() {
		return token;
	}

	public void c(String token) {
		this.token = token;
	}

	/** The expiry time in milliseconds. */
	public long d() {
		return expiresTime;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
