/*
 * Plays one step of the result screen's level animation for each what-8 message from
 * LevelAnimationThread, as a fresh 500 ms fade-in on speedUnitImages[i].
 */
package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;

import com.bravidor.core.proto.Logger;

public class TestSpeedResultHandler extends Handler {
	final TestSpeedResult activity;

	public TestSpeedResultHandler(TestSpeedResult activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 8: {
			activity.levelAnimation = new AlphaAnimation(0, 1);
			activity.levelAnimation.setFillAfter(false);
			activity.levelAnimation.setDuration(500);
			int i = msg.getData().getInt("i");
			int speedLevel = msg.getData().getInt("speedLevel");
			// Indexes outside 0..5 are animated on image 0 instead.
			if (i < 0 || i > 5) {
				i = 0;
			}
			// Only the step for the final level keeps its end state after the fade.
			if (i == speedLevel) {
				activity.levelAnimation.setFillAfter(true);
			}
			activity.speedUnitImages[i].startAnimation(activity.levelAnimation);
			Logger.info("animals++" + i);
			break;
		}
		default:
			break;
		}
	}
}
