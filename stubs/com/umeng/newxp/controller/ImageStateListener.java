// Stand-in for the Umeng newxp ad SDK: told when an ad page's image starts and ends binding.
package com.umeng.newxp.controller;

import android.view.ViewGroup;

public interface ImageStateListener {
	void onBindStart(ImageSource source, ViewGroup page);

	void onBindComplete(BindResult result, ViewGroup page);
}
