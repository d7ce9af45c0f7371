package com.umeng.newxp.view.largeimage;

import android.view.View;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.core.ClickHandler;

class PromoterClickListener implements View.OnClickListener {

	private final Promoter promoter;
	final LargeGallery gallery;

	PromoterClickListener(LargeGallery gallery,Promoter promoter) {
		this.gallery = gallery;
		this.promoter = promoter;
	}
	@Override
	public void onClick(View v) {
		// Passes the fixed value 43 and false to the shared click handler along with the gallery's
		// cache.
		ClickHandler.handleClick(promoter,gallery.context,
				gallery.cache,
				43, false);
	}

}
