// Stand-in for the Umeng newxp ad SDK: told when a SwipeView moves from one page to another.
package com.umeng.newxp.view.widget;

public interface OnPageChangedListener {
	void onPageChanged(int oldPage, int newPage);
}
