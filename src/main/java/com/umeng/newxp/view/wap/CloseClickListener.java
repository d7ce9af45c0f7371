/*
 * Closes the dialog by starting its hide animation when the cancel button is clicked.
 */
package com.umeng.newxp.view.wap;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CloudWebDialog dialog;

    CloseClickListener(CloudWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.playHideAnimation();

    }

}
