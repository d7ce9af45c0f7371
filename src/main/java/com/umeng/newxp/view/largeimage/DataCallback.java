/*
 * Routes the promoter load result requested in LargeGallery.init back to the gallery.
 */
package com.umeng.newxp.view.largeimage;

import com.umeng.common.ufp.Logger;
import com.umeng.newxp.b.PromoterListPanel;
import com.umeng.newxp.c.PageResultCallback;

import java.util.List;

class DataCallback implements PageResultCallback {
	final LargeGallery gallery;

	DataCallback(LargeGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public void onResult(int result, List list) {
		// Result 0 means failure; otherwise loadPromoters still fails on a null or filtered-empty
		// list.
		if (result == 0) {
			Logger.info(PromoterListPanel.TAG,
					"failed to get request data");
			gallery.notifyLoadFailed();
		} else {
			gallery.loadPromoters(list);
		}
	}
}
