// Stand-in for the Umeng newxp ad SDK: told when ImageBinder starts loading an image and when it is done.
package com.umeng.common.ufp.net;

public interface BindListener {
	void onLoaded(BindMode mode);

	void onLoadComplete(BindStatus status);
}
