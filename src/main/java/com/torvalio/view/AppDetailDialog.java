/*
 * Plain Dialog that only passes its context and theme resource to its superclass.
 */
package com.torvalio.view;

import android.app.Dialog;
import android.content.Context;

public class AppDetailDialog extends Dialog {

	public AppDetailDialog(Context context, int theme) {
		super(context, theme);
	}
}
