/*
 * Fetches ranking data after a test. It passes the activity's maxSpeed and avgSpeed, each
 * multiplied by 8192 and truncated to int, to fetchWithRetry. A null result sets testState 2 and
 * posts 6; otherwise it copies startTime and beatenCount, sets testState 1 and posts 5.
 */
package com.torvalio.activity;

import com.torvalio.scan.ResponseFetcher;
import com.bravidor.core.proto.ResponseMessage;

class RankingLoaderThread extends Thread {
	final ShareHandler handler;

	RankingLoaderThread(ShareHandler handler) {
		this.handler = handler;
	}

	public void run() {
		ResponseFetcher fetcher = new ResponseFetcher(
				this.handler.activity.context);
		// For example, a maxSpeed of 1.5 is sent as 12288.
		ResponseMessage response = fetcher
				.fetchWithRetry(
						(int) (this.handler.activity.maxSpeed * 1024.0F * 8.0F),
						(int) (this.handler.activity.avgSpeed * 1024.0F * 8.0F));
		if (response != null) {
			this.handler.activity.startTime = response.getStartTime();
			this.handler.activity.beatenCount = response.getBeatenCount();
			this.handler.activity.testState = 1;
			this.handler.activity.handler.sendEmptyMessage(5);
		} else {
			this.handler.activity.testState = 2;
			this.handler.activity.handler.sendEmptyMessage(6);
		}
	}
}
