// Stand-in for the Sina Weibo SDK: request listener (a = failed, b = the response text).
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface g {
	void a(WeiboException e);

	void b(String response);
}
