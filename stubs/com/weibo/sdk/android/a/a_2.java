// Stand-in for the Sina Weibo SDK: an API object built from the access token (no call is made on it).
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.Oauth2AccessToken;

public class a_2 {
	public a_2(Oauth2AccessToken token) {
	}
}
