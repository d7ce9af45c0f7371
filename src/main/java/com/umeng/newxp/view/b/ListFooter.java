/*
 * Builds the list footer, which holds an update-time hint and a loading indicator, and drives
 * paged loading of promoters into the host's list. The constructor inflates and attaches the
 * footer, creates an AutoLoadAdapter, and sets a FooterScrollListener on the list. It then sends
 * an initial request through AdRequestExecutor. Both helpers call back into loadNextPage, which
 * advances the cache's page index and gives the cache a PageResultHandler. That handler then
 * updates the views held here. The FooterHost holds the shared list, context, promoters, cache,
 * animation and loading flag.
 */
package com.umeng.newxp.view.b;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.common.ufp.util.TimeUtil;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.a.AnimationProvider;
import com.umeng.newxp.a.ContextHelper;
import com.umeng.newxp.a.ResourceIds;
import com.umeng.newxp.b.PromoterListPanel;
import com.umeng.newxp.b.PromoterUtil;
import com.umeng.newxp.c.PageRequestListener;
import com.umeng.newxp.d.AdRequest;
import com.umeng.newxp.d.AdRequestBuilder;
import com.umeng.newxp.d.AdRequestExecutor;
import com.umeng.newxp.view.PromoterListAdapter;

/**
 * 负责处理列表的页脚自动加载页面的逻辑
 */
public class ListFooter {

	/**页脚视图*/
	View footerView;
	/**页脚文字视图*/
	TextView hintText;
	/**页脚加载指示视图*/
	ImageView loadingView;
	
	final FooterHost host;
	/**
	 * Created in the constructor; PageResultHandler appends newly merged promoters to it.
	 */
	PromoterListAdapter adapter;
	
	/**
	 * 创建页脚并加载数据
	 */
	public ListFooter(FooterHost host, ListView parentView, PageRequestListener listener) {
		this.host = host;
		
        //初始化页脚视图
        initFooterViews();
        // Slot 2 here and slot 3 below bracket the footer, adapter and scroll listener setup.
        host.cache.timestamps[2] = System.currentTimeMillis();
        footerView.setVisibility(View.VISIBLE);
        host.listView.addFooterView(footerView);
        adapter = new AutoLoadAdapter(this, host.listView, host.context, 
        		ContextHelper.getItemViewType(host.context),  
        		host.promoterName, host.promoters, 8, host.cache);
        if (listener != null) {
        	adapter.setPageListener(listener);
        }
        // When the panel's deferFirstLoad flag is set, the first page is left to a later call.
        if (!PromoterListPanel.deferFirstLoad)
        	host.loadNextPage();

        FooterScrollListener scrollListener = new FooterScrollListener(this, host.cache);        
        if (host.listView != null){            	
        	host.listView.setOnScrollListener(scrollListener);
        	// loadNextPage lifts any index below 1 to 1 and then increments it, so after this
        	// reset the next load asks for page 2.
        	host.cache.pageIndex = 0;
        }
        host.cache.timestamps[3] = System.currentTimeMillis();
        // Offset is the host page size, and every promoter currently held is excluded; flags and
        // limit are 0, and no result callback is passed.
        AdRequest request = new AdRequestBuilder(host.context)
        	.setFlags(0)
        	.setLimit(0)
        	.setTiming(host.cache.getTimingRecord())
        	.setOffset(host.pageSize)
        	.setSlotName(host.placement)
        	.setExcluded((Promoter[]) host.promoters.toArray(new Promoter[0]))
        	.setFilter(PromoterUtil.buildRequestFilter(host.context, host.cache))
        	.setSlotId(host.cache.slotId)
        	.setSessionId(host.cache.sessionId)
        	.build();
        new AdRequestExecutor(host.context).execute(request, null);
	}
	
    /**
     * 初始化页脚视图
     */
    private void initFooterViews(){
    	//获取页脚布局
        LayoutInflater inflater = (LayoutInflater) host.context.
        		getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(ContextHelper.getFooterLayout(host.context), null);
        //获取页脚提示文字视图
        hintText = (TextView) footerView.findViewById(ResourceIds.getHintTextId(host.context));
        hintText.setText(buildUpdateHint());        
        //获取页脚加载指示视图
        loadingView = (ImageView) footerView.findViewById(ResourceIds.getLoadingId(host.context));
        // Kept hidden until a load starts; the adapter and scroll listener show it with the
        // fade-in animation stored on the host.
        loadingView.setVisibility(View.GONE);     
        
        //获取页脚过渡动画
        host.animation =  AnimationUtils.loadAnimation(host.context, AnimationProvider.getFadeInAnim(host.context));        
    }
    
    /**
     * 加载下一页
     */
    final void loadNextPage() {

		PageResultHandler listener = new PageResultHandler(this);
		host.cache.hasMore = true;
		// Index 0 becomes 1 and then 2, while index 3 simply becomes 4.
		if (host.cache.pageIndex < 1)
			host.cache.pageIndex = 1;
		++host.cache.pageIndex;
		host.cache.loadPromoters(host.context, listener);
    }
    
    /**
     * 构造"更新于"文字
     */
	final SpannableString buildUpdateHint() {
		SpannableString s = new SpannableString("更新于:     "
				+ TimeUtil.currentTime());// 添加时间戳
		// 设置文字尺寸
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				host.context.getResources().getDisplayMetrics());
		// Spans start at index 4, after the four-character label, so only the padding and
		// timestamp are drawn at 12sp in gray.
		s.setSpan(new AbsoluteSizeSpan((int) textSize), 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置显示颜色
		s.setSpan(new ForegroundColorSpan(Color.GRAY), 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return s;
	}
    
}
