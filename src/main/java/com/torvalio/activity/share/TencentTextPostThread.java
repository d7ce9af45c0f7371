/*
 * Background thread that posts TecentShareActivity's text alone through the Tencent weibo API as
 * json with a loopback client address. A non-null response sends message 4 for the success toast,
 * and a() always runs in finally.
 */
package com.torvalio.activity.share;

import com.bravidor.core.proto.Logger;

class TencentTextPostThread extends Thread {
	com.tencent.weibo.a.d api = new com.tencent.weibo.a.d("2.a");
	final TencentShareHandler handler;

	TencentTextPostThread(TencentShareHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String response = api.a(handler.activity.authInfo, "json", handler.activity.content,
					"127.0.0.1");
			if (response != null)
				handler.activity.handler.sendEmptyMessage(4);
			Logger.info("response:" + response);
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			api.a();
		}
		return;
	}
}
