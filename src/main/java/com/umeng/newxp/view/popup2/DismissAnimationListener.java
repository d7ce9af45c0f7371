/*
 * Closes the PopupView once its hide animation finishes and marks it as not showing.
 */
package com.umeng.newxp.view.popup2;

import android.view.animation.Animation;

class DismissAnimationListener implements android.view.animation.Animation.AnimationListener {
    final PopupView owner;

    DismissAnimationListener(PopupView view) {
        owner = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.dismiss();
        // The showing flag is cleared only after dismiss returns, so it stays true while dismiss
        // runs.
        owner.showing = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
