package com.torvalio.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener for the pop up view; it does not consume any key.
 */
class PopupKeyListener implements View.OnKeyListener {
    /**
     * Returns false, so every key reaches the view's own handling, including onKeyUp for back.
     */
    final FloatBaseView popup;

	PopupKeyListener(FloatBaseView popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }
}
