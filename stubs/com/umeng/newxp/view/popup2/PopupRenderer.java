// Stand-in for the Umeng newxp ad SDK: fills a PopupView's container with its promoters.
package com.umeng.newxp.view.popup2;

import android.view.ViewGroup;

import java.util.List;

public interface PopupRenderer {
	void render(ViewGroup container, List promoters, boolean animate);
}
