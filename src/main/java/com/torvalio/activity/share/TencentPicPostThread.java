/*
 * Background thread that posts TecentShareActivity's text and picture through the Tencent weibo
 * API as json with a loopback client address. A non-null response sends message 4 to the
 * activity's handler so the success toast shows. Both API objects get a() in finally, whether the
 * post succeeds or throws.
 */
package com.torvalio.activity.share;

import com.bravidor.core.proto.Logger;

class TencentPicPostThread extends Thread {
	com.tencent.weibo.a.d api = new com.tencent.weibo.a.d("2.a");
	com.tencent.weibo.a.b cleanupApi=new com.tencent.weibo.a.b("2.a");
	final TencentShareHandler handler;

	TencentPicPostThread(TencentShareHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			
			String response = api.a(handler.activity.authInfo, "json", handler.activity.content,
					"127.0.0.1", handler.activity.picPath);
			if (response != null)
				handler.activity.handler.sendEmptyMessage(4);
			Logger.info("response:" + response);
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			api.a();
			cleanupApi.a();
		}
		return;
	}
}
