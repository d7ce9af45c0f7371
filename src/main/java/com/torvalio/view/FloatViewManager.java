/*
 * Holds the floating ball and panel overlays in a single static instance and creates each one
 * lazily on the system WindowManager. A tap on the ball opens the panel and clears enabled, and
 * dismissing the panel sets it again; showBall acts only while enabled is true. hideAll hides both
 * views and resets the flag, while removeViews detaches them.
 */
package com.torvalio.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatViewManager {
	private Context context;
	private WindowManager windowManager;
	private static FloatViewManager instance;
	private FloatBaseView floatPanel;
	private FloatImageView floatBall;
	boolean enabled = true;

	private FloatViewManager(Context context) {
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Only the first caller's context is kept; contexts passed later are ignored.
	 */
	public static FloatViewManager getInstance(Context context) {
		if (instance == null) {
			instance = new FloatViewManager(context);
		}
		return instance;
	}

	final void setPanelVisibility(int visibility) {
		// The first call builds the panel centered at four fifths of the screen width (1080 px
		// gives 864) and ignores the argument; later calls apply the visibility.
		if (floatPanel == null) {
			WindowManager.LayoutParams layoutParams = new FloatViewLayout();
			DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			int screenWidth = metrics.widthPixels;
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.width = 4 * screenWidth / 5;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			this.floatPanel = new FloatPanelView(this, context, windowManager, layoutParams);

		} else {
			floatPanel.setVisibility(visibility);
		}
	}

	public void removeViews() {
		try {
			if (floatBall != null) {
				windowManager.removeView(floatBall);
				floatBall = null;
			}
			// A panel that is still visible stays attached.
			if (floatPanel != null && floatPanel.getVisibility() != View.VISIBLE) {
				windowManager.removeView(floatPanel);
				floatPanel = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBallVisibility(int visibility) {
		if (floatBall == null) {
			floatBall = new FloatBallView(this, context, windowManager);
		}
		floatBall.setVisibility(visibility);
	}

	public void showBall() {
		if (enabled) {
			if (floatBall != null){
				if(floatBall.getVisibility() != View.VISIBLE){
					floatBall.setVisibility(View.VISIBLE);
				}
			}else{
				setBallVisibility(View.VISIBLE);
			}
		}
	}

	public void hideAll() {
		enabled = true;
		if (floatBall != null)
			floatBall.setVisibility(View.GONE);
		if (floatPanel != null)
			floatPanel.setVisibility(View.GONE);

	}

}
