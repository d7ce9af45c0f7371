/*
 * Scroll listener that shows the footer's loading indicator when the scroll state changes and
 * requests the next page once the list comes to rest near its end. onScroll records whether the
 * whole list fits on screen, and onScrollStateChanged skips all work in that case, so it depends
 * on onScroll having run first.
 */
package com.umeng.newxp.view.b;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.umeng.newxp.a.TextProvider;
import com.umeng.newxp.c.PromoterCache;

class FooterScrollListener implements OnScrollListener {

	final ListFooter footer;
	private boolean allItemsVisible;

	public FooterScrollListener(ListFooter footer, PromoterCache cache) {
		this.footer = footer;
		this.allItemsVisible = false;
	}


	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// 判断是否所有的promoters广告项都已呈现在当前屏幕
		if (firstVisibleItem == 0 && visibleItemCount == totalItemCount) {
			this.allItemsVisible = true;
		} else {
			this.allItemsVisible = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		//如果当前无需加载页面,返回
		if (allItemsVisible) {
			return;
		}
		//显示加载指示和文字
		if (footer.loadingView.getVisibility() != View.VISIBLE) {
			footer.loadingView.setVisibility(View.VISIBLE);
			footer.loadingView.startAnimation(footer.host.animation);
			footer.hintText.setText(TextProvider.getLoadingText(footer.host.context));
		}
		
        //判断是否需要加载下一页数据
        boolean needReq = false;
        //如果当前显示的最后一个视图的索引接近最大的索引,则加载下一页
    	if (Math.abs(footer.host.listView.getLastVisiblePosition() - 
						footer.host.listView.getCount()) <= 2) {
    		// getCount includes header and footer rows, so a last visible position within 2 of it
    		// counts as the end; for example, 48 with a count of 50.
    		needReq = true;
    	}
        
        //如果需要加载下一页并且用户的手势表明不再滚动
		if (needReq && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// Other scroll states only show the indicator; the page is requested once scrolling
			// stops.
			footer.loadNextPage();
		}

	}

}
