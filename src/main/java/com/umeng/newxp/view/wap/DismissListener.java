/*
 * Dismisses the dialog when its hide animation ends, and marks it as animating when that animation
 * starts, so back presses stop restarting it.
 */
package com.umeng.newxp.view.wap;

import android.view.animation.Animation;

class DismissListener implements Animation.AnimationListener {
    final CloudWebDialog dialog;

    DismissListener(CloudWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.animating = true;
    }

}
