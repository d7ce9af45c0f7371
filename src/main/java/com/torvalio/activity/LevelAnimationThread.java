/*
 * Schedules the result screen's level animation by queuing one what-8 message per level on
 * resultHelper, each carrying its own index and the final level.
 */
package com.torvalio.activity;

import android.os.Message;

class LevelAnimationThread extends Thread {
	final TestSpeedResult activity;
	private final int speedLevel;

	LevelAnimationThread(TestSpeedResult activity, int level) {
		this.activity = activity;
		this.speedLevel = level;
	}

	public void run() {
		// 每隔500毫秒依次发送一个等级的动画消息
		for (int i = 0; i <= speedLevel; i++) {
			Message message = this.activity.resultHelper.obtainMessage(8);
			message.getData().putInt("i", i);
			message.getData().putInt("speedLevel", speedLevel);
			// The delay grows by 500 ms per step: speedLevel 2 queues i=0, 1 and 2 at 0, 500 and
			// 1000 ms, and a negative level queues nothing.
			this.activity.resultHelper.sendMessageDelayed(message, 500 * i);
		}
	}

}
