// Stand-in for the Umeng newxp ad SDK: a horizontal pager over its children, one page shown at a time; a sideways drag moves one page.
package com.umeng.newxp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeView extends FrameLayout {
	private int currentPage;
	private View pageControl;
	private OnPageChangedListener pageChangedListener;
	private float downX;
	private final int touchSlop;

	public SwipeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
		child.setVisibility(getChildCount() - 1 == currentPage ? View.VISIBLE : View.GONE);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void scrollToPage(int page) {
		if (page < 0 || page >= getChildCount() || page == currentPage)
			return;
		int old = currentPage;
		getChildAt(old).setVisibility(View.GONE);
		getChildAt(page).setVisibility(View.VISIBLE);
		currentPage = page;
		if (pageChangedListener != null)
			pageChangedListener.onPageChanged(old, page);
	}

	public View getPageControl() {
		return pageControl;
	}

	public void setPageControl(View pageControl) {
		this.pageControl = pageControl;
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		this.pageChangedListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downX = event.getX();
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			if (Math.abs(dx) > touchSlop)
				scrollToPage(dx < 0 ? currentPage + 1 : currentPage - 1);
			return true;
		}
		return true;
	}
}
