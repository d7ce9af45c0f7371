/*
 * Retry click handler; selecting the header count as a position lands on the first item after the
 * headers.
 */
package com.umeng.newxp.view.b;

import android.view.View;

/**
 * 点击页脚时, 滚动到列表头部之后的第一项
 */
class RetryClickListener implements View.OnClickListener {
	final PageResultHandler handler;

	RetryClickListener(PageResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		int index = handler.footer.host.listView.getHeaderViewsCount();
		handler.footer.host.listView.setSelection(index);
	}
}
