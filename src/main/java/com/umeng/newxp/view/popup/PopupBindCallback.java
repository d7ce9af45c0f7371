/*
 * Shows the popup dialog once when the template image binds successfully in delay mode.
 */
package com.umeng.newxp.view.popup;

import com.umeng.common.ufp.Logger;
import com.umeng.common.ufp.net.BindListener;
import com.umeng.common.ufp.net.BindMode;
import com.umeng.common.ufp.net.BindStatus;
import com.umeng.newxp.b.PromoterListPanel;

class PopupBindCallback implements BindListener {
	final PopupController controller;

	PopupBindCallback(PopupController controller) {
		super();
		this.controller = controller;
	}

	/**
	 * Bind start needs no action.
	 */
	@Override
	public void onLoaded(BindMode mode) {
	}

	@Override
	public void onLoadComplete(BindStatus status) {
		// Any other case is logged as a warning, including a successful bind after the dialog was
		// already shown or when delay is off.
		if (status == BindStatus.SUCCESS && !controller.shown
				&& controller.config.isDelay()) {
			controller.dialog.show();
			controller.shown = true;
		} else {
			Logger.warn(PromoterListPanel.TAG, "image bind failed.."
					+ "[status=" + status + "] [delayShowFlag=" + controller.shown
					+ "] [config.isDelay()="
					+ controller.config.isDelay() + "]");
		}
	}
}
