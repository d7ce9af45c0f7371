/*
 * Stores a successfully loaded promoter list in PopupView, refreshes the view and then notifies
 * the optional listener.
 */
package com.umeng.newxp.view.popup2;

import com.umeng.newxp.c.PageResultCallback;

import java.util.List;

class DataCallback implements PageResultCallback {
    final PopupView owner;

    DataCallback(PopupView view) {
        owner = view;
    }

    // A non-zero status means the request succeeded.
    @Override
    public void onResult(int status, List result) {
        // A status of 0 is dropped silently, with no log and no listener call.
        if (status != 0) {
            owner.promoterList = com.umeng.newxp.b.PromoterUtil.wrapPromoters(null, result);
            // The refresh runs before onLoaded, so the listener sees the view after it has been
            // refreshed.
            owner.refresh();
            if (owner.listener != null)
                owner.listener.onLoaded();
        }
    }
}
