/*
 * Handles the result of a next-page load started by ListFooter.loadNextPage. A non-zero status
 * that yields new promoters appends them to the host list and adapter, sends a follow-up request,
 * and schedules a ScrollCheckTask. Any other outcome ends auto-loading and turns the footer into a
 * retry target or removes it.
 */
package com.umeng.newxp.view.b;

import android.os.Handler;
import android.view.View;

import com.umeng.common.ufp.Logger;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.a.TextProvider;
import com.umeng.newxp.b.PromoterListPanel;
import com.umeng.newxp.b.PromoterUtil;
import com.umeng.newxp.c.PageResultCallback;
import com.umeng.newxp.d.AdRequest;
import com.umeng.newxp.d.AdRequestBuilder;
import com.umeng.newxp.d.AdRequestExecutor;

import java.util.List;

/**
 * 当页面载入完成时
 */
class PageResultHandler implements PageResultCallback {

	final ListFooter footer;

	PageResultHandler(ListFooter footer) {
		this.footer = footer;
	}

	@Override
	public void onResult(int status, List promoters) {
		//对广告内容进行整合
		List diff = (status != 0) ? PromoterUtil.uniqueMerge(footer.host.promoters, promoters) : null;

		//如果整合后的数据中还有新的广告内容
		if (diff != null && diff.size() > 0) {
			//把新的广告内容添加到当前列表中
			footer.host.promoters.addAll(diff);
			//更新适配器的适配条目
			footer.adapter.appendItems(diff);
			//发送页面请求
			AdRequest request = new AdRequestBuilder(footer.host.context)
				.setFlags(0)
				.setTiming(footer.host.cache.getTimingRecord())
				.setLimit(footer.host.promoters.size() - diff.size())
				.setOffset(footer.host.cache.pageIndex + footer.host.pageSize)
				.setSlotName(footer.host.placement)
				.setExcluded((Promoter[]) diff.toArray(new Promoter[0]))
				.setFilter(PromoterUtil.buildRequestFilter(footer.host.context, footer.host.cache))
				.setSlotId(footer.host.cache.slotId)
				.setSessionId(footer.host.cache.sessionId)
				.build();
			new AdRequestExecutor(footer.host.context).execute(request, null);
			// Measured without headers now, and compared with the promoter count once the list has
			// had time to settle.
			final int index = footer.host.listView.getLastVisiblePosition() - footer.host.listView.getHeaderViewsCount();
			
			/*稍后检查是否需要恢复页脚提示文字和加载指示器*/
			new Handler().postDelayed(new ScrollCheckTask(this, index), 150);
			
		} else { //如果整合中没有新加载的广告内容
			//记录错误信息
			Logger.error(PromoterListPanel.LOG_TAG, "Failed to request next page.");
			//删除滚动监听器
			footer.host.listView.setOnScrollListener(null);
			//停止加载指示器过渡动画
			footer.loadingView.clearAnimation();
			footer.loadingView.setVisibility(View.GONE);

			// Retry text is used only when the list is scrolled or does not fit on screen;
			// otherwise the footer is removed.
			if (footer.hintText != null	&& 
					(footer.host.listView.getFirstVisiblePosition() > 0 ||
							footer.host.listView.getLastVisiblePosition() < footer.host.listView.getCount() - 1)) {
				footer.hintText.setText(TextProvider.getRetryText(footer.host.context));
				footer.footerView.setClickable(true);
				//设置点击事件
				footer.footerView.setOnClickListener(new RetryClickListener(this));
			} else {
				footer.host.listView.removeFooterView(footer.footerView);
			}

		}
	}
}
