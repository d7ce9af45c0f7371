/*
 * Runs a two-step digit flip on the handler's thread. Message 1 starts a 500 ms half turn on
 * digitViews[arg1] and posts message 3 with the same args. Message 3 then swaps that view's image
 * to shareIcons[arg2]. Message 5 shows a wait toast.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateInterpolator;

import com.torvalio.util2.UiHelper;
import com.torvalio.view.FlipAnimation;
import com.torvalio.view.RotateAxis;

public class FlipAnimationHandler extends Handler {
	
	final SavedTrafficActivity activity;
	
	public FlipAnimationHandler(SavedTrafficActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The pivot sits at the view's right edge and its vertical middle.
			float centerX = activity.digitViews[msg.arg1].getWidth(), centerY = activity.digitViews[msg.arg1].getHeight() / (float) 2.0;
			FlipAnimation animation = new FlipAnimation(0, 180, centerX, centerY, 0, true, RotateAxis.DOWN);
			animation.setDuration(500);
			animation.setInterpolator(new AccelerateInterpolator());
			activity.digitViews[msg.arg1].startAnimation(animation);
			Message swapMessage = this.obtainMessage();
			swapMessage.what = 3;
			swapMessage.arg1 = msg.arg1;
			swapMessage.arg2 = msg.arg2;
			// The delay equals the animation duration, so the image is swapped as the turn
			// finishes.
			sendMessageDelayed(swapMessage, 500);
			break;
		case 3:
			activity.digitViews[msg.arg1].setImageResource(activity.shareIcons[msg.arg2]);
			break;
		case 5:
			UiHelper.showToast(activity, activity.getString(R.string.waiting_for_flip));
			break;
		}
		super.handleMessage(msg);
	}
}
