/*
 * Holds the optional image-state listener that ImageBindCallback forwards bind events to; it may
 * be null.
 */
package com.umeng.newxp.view.largeimage;

import com.umeng.newxp.controller.ImageStateListener;
import com.umeng.newxp.view.ViewConfig;

public class GalleryConfig implements ViewConfig {
	private ImageStateListener callback;

	public ImageStateListener getCallback() {
		return callback;
	}
}
