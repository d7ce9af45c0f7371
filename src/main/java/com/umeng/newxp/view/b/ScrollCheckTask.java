package com.umeng.newxp.view.b;

import android.view.View;

/**
 * 延迟检查列表位置, 必要时恢复页脚提示并隐藏加载指示器
 */
class ScrollCheckTask implements Runnable {
	final PageResultHandler outer;
	private final int position;

	ScrollCheckTask(PageResultHandler handler, int index) {
		outer = handler;
		position = index;
	}

	@Override
	public void run() {
		// Restores the idle hint only if the list is still at the top and the saved position is
		// within the loaded promoters.
		if (outer.outer.host.listView.getFirstVisiblePosition() == 0 && position <= outer.outer.host.promoters.size()) {						
			outer.outer.loadingView.clearAnimation();
			outer.outer.loadingView.setVisibility(View.GONE);
			outer.outer.hintText.setText(outer.outer.buildUpdateHint());
		}
	}
}
