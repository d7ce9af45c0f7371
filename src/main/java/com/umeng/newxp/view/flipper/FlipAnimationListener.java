/*
 * Moves the flipper ad view on each time its outgoing flip animation finishes, so a new promoter
 * is loaded into the hidden text view.
 */
package com.umeng.newxp.view.flipper;

import android.view.animation.Animation;

class FlipAnimationListener implements android.view.animation.Animation.AnimationListener {
    final FlipperAdView owner;

    FlipAnimationListener(FlipperAdView view) {
        owner = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs once per flip because only the out-animation has this listener attached.
        owner.showNext();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
