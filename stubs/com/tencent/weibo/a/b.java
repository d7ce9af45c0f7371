// Stand-in for the Tencent Weibo SDK: an API object whose a() releases its connection.
package com.tencent.weibo.a;

public class b {
	public b(String version) {
	}

	public void a() {
	}
}
