/*
 * Window parameters for the floating popup: a system alert window with RGBA_8888 pixels, sized to
 * its content and anchored at the top right.
 */
package com.torvalio.view;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatViewLayout extends WindowManager.LayoutParams{

	public FloatViewLayout() {
		super();
		this.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		this.format = PixelFormat.RGBA_8888;
		this.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.gravity = Gravity.TOP | Gravity.RIGHT;
	}

}
