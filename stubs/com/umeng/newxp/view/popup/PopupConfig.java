// Stand-in for the Umeng newxp ad SDK: settings of a popup ad; in delay mode the dialog waits until the web page reaches showProgress or the image binds.
package com.umeng.newxp.view.popup;

public class PopupConfig {
	private final boolean delay;
	private final int showProgress;

	public PopupConfig(boolean delay, int showProgress) {
		this.delay = delay;
		this.showProgress = showProgress;
	}

	public boolean isDelay() {
		return delay;
	}

	public int getShowProgress() {
		return showProgress;
	}
}
