// Stand-in for the Umeng newxp ad SDK: host of a promoter list: loads the first page into the list and adds the paging footer,
// or shows an empty-state text when there are no ads.
package com.umeng.newxp.view.b;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.newxp.c.PromoterCache;
import com.umeng.newxp.view.ItemListener;
import com.umeng.newxp.view.common.ListCallback;

import java.util.ArrayList;
import java.util.List;

public class FooterHost {
	PromoterCache cache;
	ListView listView;
	Context context;
	List promoters = new ArrayList();
	int pageSize;
	String placement;
	ItemListener promoterName;
	Animation animation;
	boolean loading;
	ViewGroup container;
	ListFooter footer;

	public FooterHost(Context context, PromoterCache cache) {
		this.context = context;
		this.cache = cache;
	}

	/** Fills listView, inside container, with the slot's promoters. */
	public void a(ViewGroup container, ListView listView) {
		this.container = container;
		this.listView = listView;
		cache.loadPromoters(context, new PageLoadCallback(this, null));
	}

	void loadNextPage() {
		cache.loadPage(context, new PageLoadCallback(this, null), false);
	}

	void dispatchResult(ListCallback listener, int status, List list) {
		if (footer != null) {
			new PageResultHandler(footer).onResult(status, list);
			return;
		}
		if (status != 0 && list != null && list.size() > 0) {
			promoters.addAll(list);
			pageSize = list.size();
			footer = new ListFooter(this, listView, null);
		} else {
			listView.setVisibility(View.GONE);
			TextView empty = new TextView(context);
			empty.setText("暂无推荐");
			container.addView(empty);
		}
	}
}
