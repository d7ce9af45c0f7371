/*
 * Promoter list adapter that starts the next page load when an item is shown. It reads and writes
 * the footer host's loading flag, so a trigger from here only fires while no earlier load is
 * marked in progress.
 */
package com.umeng.newxp.view.b;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.umeng.newxp.a.TextProvider;
import com.umeng.newxp.c.PromoterCache;
import com.umeng.newxp.view.ItemListener;
import com.umeng.newxp.view.PromoterListAdapter;

import java.util.List;

class AutoLoadAdapter extends PromoterListAdapter {

	final ListFooter footer;

	AutoLoadAdapter(ListFooter footer, ListView listView, Context context,
			int viewType, ItemListener itemListener, List promoters,
			int anim, PromoterCache cache) {
		super(listView, context, viewType, itemListener, promoters, anim, cache);
		this.footer = footer;
	}
	/**
	 * 当指定位置的条目显示时, 若尚未触发加载, 则显示加载动画并加载下一页
	 */
	@Override
	public void onPositionShown(int position) {
		super.onPositionShown(position);
		// Attached child rows minus header views; for example, 12 children with 1 header gives 11,
		// so positions 0 to 11 trigger a load.
		int lastPosition = footer.host.listView.getChildCount() - footer.host.listView.getHeaderViewsCount();
		if (!footer.host.loading && position <= lastPosition) {
			//显示加载指示器视图
			footer.loadingView.setVisibility(View.VISIBLE);
			//加载过渡动画
			footer.loadingView.startAnimation(footer.host.animation);
			//设置页脚提示文字
			footer.hintText.setText(TextProvider.getLoadingText(footer.host.context));
			footer.loadNextPage();
			// Set only after the request is issued; while it stays true, further shown positions
			// do nothing here.
			footer.host.loading = true;
		}
	}

}
