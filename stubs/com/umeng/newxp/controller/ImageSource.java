// Stand-in for the Umeng newxp ad SDK: where an ad image is being bound from.
package com.umeng.newxp.controller;

public enum ImageSource {
	BIND_FORM_CACHE, BIND_FROM_NET
}
