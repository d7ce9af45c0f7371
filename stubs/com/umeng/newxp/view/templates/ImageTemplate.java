// Stand-in for the Umeng newxp ad SDK: an image ad view; bind loads the promoter's image and a tap opens the ad.
package com.umeng.newxp.view.templates;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.umeng.common.ufp.net.BindListener;
import com.umeng.common.ufp.net.ImageBinder;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.c.PromoterCache;
import com.umeng.newxp.core.ClickHandler;

public class ImageTemplate extends ImageView {
	public ImageTemplate(Context context) {
		super(context);
	}

	/** False when there is no promoter or it has no image. */
	public boolean bind(final PromoterCache cache, final Promoter promoter, BindListener listener) {
		if (promoter == null || TextUtils.isEmpty(promoter.img))
			return false;
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ClickHandler.handleClick(promoter, getContext(), cache, cache.layoutType, false);
			}
		});
		ImageBinder.bind(getContext(), this, promoter.img, false, listener);
		return true;
	}
}
