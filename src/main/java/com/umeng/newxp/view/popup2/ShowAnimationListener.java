/*
 * Ties the PopupView's show animation to its content. The listener is told when the animation
 * starts, and the renderer fills the container once it ends.
 */
package com.umeng.newxp.view.popup2;

import android.view.animation.Animation;

import com.umeng.common.ufp.Logger;
import com.umeng.newxp.b.PromoterListPanel;

class ShowAnimationListener implements android.view.animation.Animation.AnimationListener {
    final PopupView owner;

    ShowAnimationListener(PopupView view) {
        owner = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Display mode 1 skips both the rendering here and the onShowStart notification.
        if (owner.displayMode != 1) {
            owner.renderer.render(owner.container, owner.promoters, true);
            Logger.info(PromoterListPanel.TAG, "init view use server data.... ");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The listener is optional, so the null check avoids calling a missing one.
        if (owner.displayMode != 1 && owner.listener != null)
            owner.listener.onShowStart();
    }
}
