// Stand-in for the Umeng auto-update SDK: download progress listener.
package com.umeng.a;

public interface a_2 {
	void a(int progress);
}
