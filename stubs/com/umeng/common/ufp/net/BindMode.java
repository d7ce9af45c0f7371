// Stand-in for the Umeng newxp ad SDK: where ImageBinder takes an image from.
package com.umeng.common.ufp.net;

public enum BindMode {
	BIND_FORM_CACHE, BIND_FROM_NET
}
