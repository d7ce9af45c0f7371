/*
 * A panel overlay created by the manager; when dismissed it hides itself and re-enables the
 * manager so that showBall can show the ball again.
 */
package com.torvalio.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

class FloatPanelView extends FloatBaseView {
    final FloatViewManager manager;

    FloatPanelView(FloatViewManager manager, Context context, WindowManager wm, WindowManager.LayoutParams layoutParams) {
        super(context, wm, layoutParams);
        this.manager = manager;
    }

    @Override
    public void onDismissed() {
        setVisibility(View.GONE);
        manager.enabled = true;
    }
}
