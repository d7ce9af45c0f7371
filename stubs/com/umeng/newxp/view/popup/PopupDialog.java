// Stand-in for the Umeng newxp ad SDK: the dialog a popup ad is shown in.
package com.umeng.newxp.view.popup;

import android.app.Dialog;
import android.content.Context;

public class PopupDialog extends Dialog {
	public PopupDialog(Context context) {
		super(context);
	}
}
