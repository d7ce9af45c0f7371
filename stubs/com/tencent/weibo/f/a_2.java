// Stand-in for the Tencent Weibo SDK: the OAuth sign-in details handed to the posting API.
package com.tencent.weibo.f;

public class a_2 {
	private String accessToken = "";

	public a_2() {
	}

	public a_2(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
