/*
 * Sends every click on the view it is attached to into PopupView.handleClick, and keeps no state
 * of its own.
 */
package com.umeng.newxp.view.popup2;

import android.view.View;

class ButtonClickListener implements android.view.View.OnClickListener {
    final PopupView owner;

    ButtonClickListener(PopupView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.handleClick();
    }
}
