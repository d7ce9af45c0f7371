/*
 * Runs 150 ms after new promoters are appended. When the list is at its top and the saved position
 * is within the promoter count, it stops the indicator and restores the update hint.
 */
package com.umeng.newxp.view.b;

import android.view.View;

/**
 * 延迟检查列表位置, 必要时恢复页脚提示并隐藏加载指示器
 */
class ScrollCheckTask implements Runnable {
	final PageResultHandler handler;
	private final int position;

	ScrollCheckTask(PageResultHandler handler, int index) {
		this.handler = handler;
		position = index;
	}

	@Override
	public void run() {
		if (handler.footer.host.listView.getFirstVisiblePosition() == 0 && position <= handler.footer.host.promoters.size()) {						
			handler.footer.loadingView.clearAnimation();
			handler.footer.loadingView.setVisibility(View.GONE);
			handler.footer.hintText.setText(handler.footer.buildUpdateHint());
		}
	}
}
