/*
 * Reports each page change of the gallery by sending an ad request for the promoter now shown.
 */
package com.umeng.newxp.view.largeimage;

import com.umeng.common.ufp.Logger;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.b.PromoterUtil;
import com.umeng.newxp.d.AdRequest;
import com.umeng.newxp.d.AdRequestBuilder;
import com.umeng.newxp.d.AdRequestExecutor;
import com.umeng.newxp.view.widget.OnPageChangedListener;

class PageChangeListener implements OnPageChangedListener{
	final LargeGallery gallery;

	PageChangeListener(LargeGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public void onPageChanged(int oldpos, int pos) {
		Logger.debug(LargeGallery.TAG, "onItemSelected pos=" + pos);
		
		// The request carries only the promoter at pos, plus the cache's timing record, layout
		// type, slot id and session id; pos must index gallery.promoters and cache must already be
		// set by init.
		AdRequest request = new AdRequestBuilder(
				gallery.context)
				.setCategory(0).setSlotType(0)
				.setFeedbackType(3).setTimingRecord(
						gallery.cache.getTimingRecord())
				.setLayoutType(gallery.cache.layoutType)
				.setPromoters(new Promoter[] { (Promoter) gallery.promoters
						.get(pos) })
				.setExtraParams(PromoterUtil.buildReportParams(gallery.context,
						gallery.cache)
						).setSlotId(
						gallery.cache.slotId)
				.setSessionId(gallery.cache.sessionId).build();
		// No result callback is given, so the response is not handled here.
		new AdRequestExecutor(gallery.context).execute(
				request, null);
	}
}
