/*
 * Relays one gallery page's image-bind events to the config's ImageStateListener, if one is set,
 * and shows that page's progress bar while the image loads.
 */
package com.umeng.newxp.view.largeimage;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.umeng.common.ufp.net.BindListener;
import com.umeng.common.ufp.net.BindMode;
import com.umeng.common.ufp.net.BindStatus;
import com.umeng.newxp.controller.BindResult;
import com.umeng.newxp.controller.ImageSource;
import com.umeng.newxp.controller.ImageStateListener;

class ImageBindCallback implements BindListener {
	final LargeGallery gallery;
	private final ViewGroup pageView;
	private final ProgressBar bindProgress;

	ImageBindCallback(LargeGallery gallery, ViewGroup pageView,
                      ProgressBar progressBar) {
		super();
        this.gallery = gallery;
		this.pageView = pageView;
		this.bindProgress = progressBar;
	}

	@Override
	public void onLoaded(BindMode mode) {
		// config is set by LargeGallery.init, which substitutes a default GalleryConfig for null,
		// so init must run before any page image binds.
		ImageStateListener callback = gallery.config.getCallback();
		if (callback != null) {
			// Cache binds are reported as BIND_FORM_CACHE, all other modes as from the net.
			callback.onBindStart(
					(mode == BindMode.BIND_FORM_CACHE) ? ImageSource.BIND_FORM_CACHE
							: ImageSource.BIND_FROM_NET, pageView);
		}
		bindProgress.setVisibility(ProgressBar.VISIBLE);

	}

	@Override
	public void onLoadComplete(BindStatus status) {
		ImageStateListener callback = gallery.config.getCallback();
		if (callback != null) {
			callback.onBindComplete(
					(status == BindStatus.SUCCESS) ? BindResult.SUCCESS : BindResult.FAIL,
					pageView);
		}
		// Hidden on both success and failure.
		bindProgress.setVisibility(ProgressBar.GONE);
	}
}
