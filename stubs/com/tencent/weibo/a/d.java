// Stand-in for the Tencent Weibo SDK statuses API. Posting answers sent (a JSON reply echoing the
// text) with sign-in details, and fails without them. Nothing leaves the device.
package com.tencent.weibo.a;

import org.json.JSONObject;

public class d {
	public d(String version) {
	}

	public String a(com.tencent.weibo.f.a_2 oauth, String format, String content, String clientIp)
			throws Exception {
		return a(oauth, format, content, clientIp, null);
	}

	/** Posts text with a picture. */
	public String a(com.tencent.weibo.f.a_2 oauth, String format, String content, String clientIp,
			String picPath) throws Exception {
		if (oauth == null)
			throw new Exception("not signed in");
		JSONObject data = new JSONObject();
		data.put("id", System.currentTimeMillis());
		data.put("text", content);
		JSONObject reply = new JSONObject();
		reply.put("ret", 0);
		reply.put("msg", "ok");
		reply.put("data", data);
		return reply.toString();
	}

	/** Releases the connection. */
	public void a() {
	}
}
