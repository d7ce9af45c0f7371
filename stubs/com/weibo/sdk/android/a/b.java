// Stand-in for the Sina Weibo SDK statuses API. Posting answers through the listener: sent (a JSON
// status echoing the text) with a valid token, an error without one. Nothing leaves the device.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.g;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
	private final Oauth2AccessToken token;

	public b(Oauth2AccessToken token) {
		this.token = token;
	}

	/** Posts text with a picture. */
	public void a(String text, String picPath, String lat, String lon, g listener) {
		// Unlike the SDK, which sends them, this stub ignores lat and lon.
		post(text, picPath, listener);
	}

	/** Posts text. */
	public void a(String text, String lat, String lon, g listener) {
		post(text, null, listener);
	}

	private void post(String text, String picPath, g listener) {
		if (token == null || !token.isSessionValid()) {
			listener.a(new WeiboException("invalid access token"));
			return;
		}
		try {
			JSONObject status = new JSONObject();
			status.put("id", System.currentTimeMillis());
			status.put("text", text);
			if (picPath != null)
				status.put("pic", picPath);
			listener.b(status.toString());
		} catch (JSONException e) {
			listener.a(new WeiboException(e.getMessage()));
		}
	}
}
