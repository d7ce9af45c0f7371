/*
 * Passes each page result to the host's dispatchResult together with the ListCallback given at
 * construction.
 */
package com.umeng.newxp.view.b;

import java.util.List;

import com.umeng.newxp.c.PageResultCallback;
import com.umeng.newxp.view.common.ListCallback;

class PageLoadCallback implements PageResultCallback {

	final FooterHost host;
	private final ListCallback listener;

	PageLoadCallback(FooterHost host, ListCallback listener) {
		this.host = host;
		this.listener = listener;
	}

	@Override
	public void onResult(int status, List promoters) {
		host.dispatchResult(this.listener, status, promoters);
	}
	
}
