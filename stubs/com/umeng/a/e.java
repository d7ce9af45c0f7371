// Stand-in for the Umeng auto-update SDK: update check result listener.
package com.umeng.a;

public interface e {
	void a(int status, f response);
}
