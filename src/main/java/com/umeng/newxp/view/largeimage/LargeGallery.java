package com.umeng.newxp.view.largeimage;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.umeng.common.ufp.Logger;
import com.umeng.common.ufp.net.ImageBinder;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.c.PromoterCache;
import com.umeng.newxp.controller.SwitchTimer;
import com.umeng.newxp.controller.TimerCallback;
import com.umeng.newxp.view.widget.SwipeView;

import java.util.List;

/**
 * Horizontal swipe gallery of promoter pages; pages are built once the async load in init returns,
 * and a timer switches pages while the view is visible and not touched.
 */
public class LargeGallery extends SwipeView implements TimerCallback  {
	static final String TAG = LargeGallery.class.getName();
    GalleryConfig config;
    Context context;
	List promoters;
	/** Cache the displayed promoters are loaded from. */
	PromoterCache cache;
	boolean autoPlay = true;
	SwitchTimer timer;
	private final int maxPages = 10;
	/** 跳转的方向 */
	private int direction = -1;
    private ViewGroup forefathers;
    private LoadListener loadListener;
	public LargeGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public LargeGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	

	/**
	 * Null or an empty list after filtering reports failure and adds no pages. The list is
	 * filtered and trimmed in place, so the caller's list is changed.
	 */
	void loadPromoters(List _promoters) {
		promoters = _promoters;
		if (this.promoters == null) {
			notifyLoadFailed();
		} else {
			filterPromoters(promoters);
			if (promoters.size() == 0) {
				notifyLoadFailed();
			} else {

				// Removing from the end keeps the remaining indices valid; with 14 items, indices
				// 13 down to 10 are removed and 10 pages remain.
				if (promoters.size() > maxPages) {
					// 只输出前十条
					for (int i = promoters.size() - 1; i >= maxPages; i--) {
						promoters.remove(i);
					}
				}
				addPages();
				// With a single page there is nothing to switch to, so no timer is started.
				if (promoters.size() > 1 && autoPlay) {
					// 只有大于一个的np 才有定时切换功能。
					timer = new SwitchTimer(this);
					timer.start();
				}
			}
		}
	}

	/**
	 * return the index of the page to switch to after pos; the direction is
	 * reversed when pos is the first or the last page.
	 * 
	 * @param pos
	 *            the range of which is between 0 and promoters.size() - 1
	 * @return <code>pos + 1</code> or <code>pos - 1</code>
	 */
	private int nextIndex(int pos) {
		// The gallery ping-pongs: at page 0 the direction turns to +1 and at the last page to -1,
		// wherever the user swiped to. With 3 pages the order is 0,1,2,1,0,1,2,... With one page
		// it returns 1, so callers must keep the timer off in that case.
		if (pos == promoters.size() - 1 || pos == 0) {
			// 重定向
			direction = pos == 0 ? 1 : -1;
		}
		return pos + direction;
	}

	private ViewGroup createPage(int pos) {
		return (ViewGroup) createPageView((Promoter) promoters.get(pos));
	}

	private GalleryTouchListener gestureListener;

	private void setupTouchListener() {
		this.gestureListener = new GalleryTouchListener(this);
		super.setOnTouchListener(gestureListener);

	}

	private void refreshPageControl() {
		setPageControl(getPageControl());
	}

	public View createPageView(Promoter promoter) {
		ViewGroup root = (ViewGroup) View.inflate(context, com.umeng.newxp.res.Layouts.galleryPage(context),
				null);
		ImageView img = (ImageView) root.findViewById(com.umeng.newxp.res.Ids.pageImage(context));
		 ProgressBar progress = (ProgressBar) root.findViewById(com.umeng.newxp.res.Ids.pageProgress(context));
		// The page view was just inflated, so this only skips binding when the layout itself
		// supplies a drawable.
		if (img.getDrawable() == null) {
			ImageBinder.bind(this.context, img, promoter.img, false,
					new ImageBindCallback(this,root,progress ));
		}

		root.setOnClickListener(new PromoterClickListener(this,promoter));
		return root;
	}
	
	
	
	/**
	 * Runs on each timer expiry. A new timer is started at the end, even when the page is not
	 * switched, so the cycle continues until a touch interrupts it or the gallery leaves its
	 * window; attaching it again starts the cycle anew.
	 */
	@Override
	public void onTimeUp() {
		// ---------------------set next page if need--------------------
		ViewGroup currentRootView = null;
		// A set forefathers view replaces the direct parent as the view whose visibility decides
		// whether to scroll.
		if (forefathers == null) {
			currentRootView = (ViewGroup) getParent();
		} else {
			currentRootView = forefathers;
		}
		// check visibility
		boolean isVisible = false;
		if (currentRootView != null) {
			Rect localVisibleRect = new Rect();

			boolean isLocalVisible = currentRootView
					.getLocalVisibleRect(localVisibleRect);
			int windowVisibility = currentRootView.getWindowVisibility();
			int expectVisibility = View.VISIBLE;
			int visibility = currentRootView.getVisibility();
			// All three checks must pass: some part of the view is on screen, its window is
			// visible, and the view itself is VISIBLE.
			isVisible = isLocalVisible && windowVisibility == expectVisibility
					&& visibility == expectVisibility;
		}

		if (getChildCount() > 0 && !touching && autoPlay && isVisible) {
			int pos = getCurrentPage();
			Logger.debug(TAG, "timeup pos=" + pos);
			scrollToPage(nextIndex(getCurrentPage()));
		}
		if (getWindowToken() == null) {
			timer = null;
			return;
		}
		timer = new SwitchTimer(this);
		timer.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timer == null && promoters != null && promoters.size() > 1 && autoPlay) {
			timer = new SwitchTimer(this);
			timer.start();
		}
	}
	boolean touching;
	/**
	 * Must run before any touch or page callback, because they read config and cache. A null
	 * config is replaced by a default one.
	 */
	public void init(PromoterCache cache, GalleryConfig config) {
		this.config = config == null ? new GalleryConfig() : config;
		this.cache = cache;
		setupTouchListener();
		notifyLoadStart();
		cache.loadPromoters(context, new DataCallback(this));
	}
	
	/**
	 * 关滤掉不可展示的np
	 * 
	 * @param promoters
	 */
	protected void filterPromoters(List promoters) {
		// Iterates backwards so removals do not shift the items still to visit. Only promoters
		// with displayType 1 are kept.
		for (int i = promoters.size(); i > 0; i--) {
			Promoter promoter = (Promoter) promoters.get(i - 1);
			if (promoter.displayType != 1) {
				promoters.remove(promoter);
				Logger.debug(TAG, "filter the promoter " + promoter.title);
			}
		}
	}
	protected void addPages() {
		// Slots 2 and 3 of cache.timestamps record when page building starts and ends.
		cache.timestamps[2] = System.currentTimeMillis();
		for (int i = 0; i < (promoters == null ? 0 : promoters.size()); i++) {
			super.addView(createPage(i), new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			Logger.debug(TAG, "load page  " + i);
		}
		refreshPageControl();
		setOnPageChangedListener(new PageChangeListener(this));
		notifyLoadFinished();
		cache.timestamps[3] = System.currentTimeMillis();
	}
	
	protected void notifyLoadStart() {
		if (loadListener != null) {
			loadListener.onLoadStart();
		}
	}
	protected void notifyLoadFinished() {
		if (loadListener != null) {
			loadListener.onLoadFinished();
		}
	}
	protected void notifyLoadFailed() {
		if (loadListener != null) {
			loadListener.onLoadFailed();
		}
	}

	public void setForefathers(ViewGroup forefathers) {
		this.forefathers = forefathers;
	}

	public void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}
	
    OnTouchListener userTouchListener;
    /**
     * <b>
     *
     * <br>共享比率只要后来者不替换掉我们的touch就只要我们的touchlistener 能够接收到事件就可以了。
     * event一定不能拦截，否则需要乱掉*/
	@Override
	public final void setOnTouchListener(OnTouchListener l) {
        // Any listener other than the gallery's own is stored and forwarded from
        // GalleryTouchListener, so the internal listener stays installed and keeps receiving every
        // event.
        if(l==null||l!=gestureListener){
            this.userTouchListener = l;
        }else{
            super.setOnTouchListener(l);
        }
	}
}
