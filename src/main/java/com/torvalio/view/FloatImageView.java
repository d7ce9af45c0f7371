/*
 * A draggable icon that adds itself to the WindowManager as its own overlay window when
 * constructed. onTouchEvent follows the raw finger position and moves the window once a drag
 * begins. On release it snaps the window to the left or right edge, or treats a short touch as a
 * tap and calls performClick, which reaches the subclass's onIconClick through FloatClickListener.
 * The layout gravity decides how finger coordinates become window offsets.
 */
package com.torvalio.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torvalio.R;

public abstract class FloatImageView extends ImageView {

	/**
	 * Becomes true once a gesture passes the 20-pixel threshold and stays true until the next
	 * ACTION_DOWN; it separates a drag from a tap.
	 */
	private boolean moved;
	private float rawTouchX;
	private float rawTouchY;
	/**
	 * The touch point inside the view at ACTION_DOWN; subtracting it keeps the grabbed spot under
	 * the finger while dragging.
	 */
	private float touchOffsetX;
	private float touchOffsetY;
	private int screenWidth;
	private int screenHeight;
	private boolean onRightSide;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	public FloatImageView(Context context, WindowManager wm) {
		super(context);
		final DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		windowManager = wm;
		layoutParams = new FloatViewLayout();
		// Not focusable and not touch-modal, so key input and touches outside the icon still reach
		// the windows underneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		setOnClickListener(new FloatClickListener(this));
		setImageResource(R.drawable.right_icon);
		wm.addView(this, layoutParams);
	}

	private void updateLayout() {
		layoutParams.x = getXValue();
		layoutParams.y = getYValue();
		windowManager.updateViewLayout(this, layoutParams);
	}

	private int getXValue() {
		// For right-anchored gravities x counts from the right edge: with screen 1080, finger 900,
		// grab offset 20 and width 100, x is 1080 - 880 - 100 = 100.
		int x = (int) (rawTouchX - touchOffsetX);
		if (layoutParams.gravity == (Gravity.TOP | Gravity.LEFT)) {
		} else if (layoutParams.gravity == (Gravity.TOP | Gravity.RIGHT)) {

			x = screenWidth - (int) (rawTouchX - touchOffsetX) - getWidth();
		} else if (layoutParams.gravity == (Gravity.BOTTOM | Gravity.LEFT)) {

		} else if (layoutParams.gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {

			x = screenWidth - (int) (rawTouchX - touchOffsetX) - getWidth();
		} else if (layoutParams.gravity == (Gravity.LEFT | Gravity.CENTER_VERTICAL)) {
		} else if (layoutParams.gravity == (Gravity.RIGHT | Gravity.CENTER_VERTICAL)) {
			x = screenWidth - (int) (rawTouchX - touchOffsetX) - getWidth();
		}
		return x;
	}

	private int getYValue() {
		// For vertically centered gravities y is measured from the screen middle; for bottom
		// gravities it counts up from the bottom edge.
		int y = (int) (rawTouchY - touchOffsetY);
		if (layoutParams.gravity == (Gravity.TOP | Gravity.LEFT)) {

		} else if (layoutParams.gravity == (Gravity.TOP | Gravity.RIGHT)) {

		} else if (layoutParams.gravity == (Gravity.LEFT | Gravity.CENTER_VERTICAL)) {
			y = (int) (rawTouchY - touchOffsetY) - screenHeight / 2 + getHeight() / 2;
		} else if (layoutParams.gravity == (Gravity.RIGHT | Gravity.CENTER_VERTICAL)) {
			y = (int) (rawTouchY - touchOffsetY) - screenHeight / 2 + getHeight() / 2;
		} else if (layoutParams.gravity == (Gravity.LEFT | Gravity.BOTTOM)) {
			y = screenHeight - (int) (rawTouchY - touchOffsetY) - getHeight();
		} else if (layoutParams.gravity == (Gravity.RIGHT | Gravity.BOTTOM)) {
			y = screenHeight - (int) (rawTouchY - touchOffsetY) - getHeight();
		}
		return y;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Refreshes the cached screen size after rotation so that snapping and offsets use the new
		// dimensions; any failure is only logged.
		try {
			final DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			screenHeight = metrics.heightPixels;
			screenWidth = metrics.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		final View rootview = getRootView();
		Rect visibleFrame = new Rect();
		rootview.getWindowVisibleDisplayFrame(visibleFrame);
		// The top of the visible frame is treated as the status bar height and subtracted from raw
		// y to match window coordinates.
		int statusBarHeight = visibleFrame.top;
		rawTouchX = event.getRawX();
		rawTouchY = event.getRawY() - statusBarHeight;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchOffsetX = event.getX();
			touchOffsetY = event.getY();
			moved = false;
			onRightSide = layoutParams.x >= screenWidth / 2;
			break;

		case MotionEvent.ACTION_MOVE:
			// A move counts as a drag once either axis drifts more than 20 pixels from the down
			// point; after that, every move updates the window.
			if (moved || Math.abs(event.getX() - touchOffsetX) > 20 || Math.abs(event.getY() - touchOffsetY) > 20) {
				if (moved) {
					if (onRightSide) {
						setImageResource(R.drawable.icon_launcher);
					} else {
						setImageResource(R.drawable.icon_right);
					}
				}
				updateLayout();
				moved = true;
			}
			break;

		case MotionEvent.ACTION_UP:
			// A drag snaps x to 0 or screenWidth depending on which half the converted x falls in,
			// and swaps the edge icon to match; anything else is a tap.
			if (moved || Math.abs(event.getX() - touchOffsetX) >= 20 || Math.abs(event.getY() - touchOffsetY) >= 20) {
				if (getXValue() < screenWidth / 2) {
					layoutParams.x = 0;
					setImageResource(R.drawable.right_icon);
				} else {
					layoutParams.x = screenWidth;
					setImageResource(R.drawable.left_icon);
				}
				layoutParams.y = getYValue();
				windowManager.updateViewLayout(this, layoutParams);
			} else {
				performClick();
			}
			break;
		}

		// Every event is consumed, so clicks reach the listener through the explicit performClick
		// rather than the default touch handling.
		return true;
	}

	public abstract void onIconClick();

	@Override
	public final boolean performClick() {
		return super.performClick();
	}
}
