// Stand-in for the Umeng newxp ad SDK: told when a PopupView has its promoters and when it starts showing them.
package com.umeng.newxp.view.popup2;

public interface PopupListener {
	void onLoaded();

	void onShowStart();
}
