/*
 * Passes the result of a promoter list load to FlipperAdView. A failure is logged, and any
 * successful list goes to onDataLoaded.
 */
package com.umeng.newxp.view.flipper;

import com.umeng.common.ufp.Logger;
import com.umeng.newxp.b.PromoterListPanel;
import com.umeng.newxp.c.PageResultCallback;

import java.util.List;

class LoadCallback implements PageResultCallback {
    final FlipperAdView owner;

    LoadCallback(FlipperAdView view) {
        owner = view;
    }

    // A status of 0 means the request failed.
    @Override
    public void onResult(int status, List promoterList) {
        if (status == 0) {
            Logger.error(PromoterListPanel.TAG, "failed to get request data");
        } else {
            // Any non-zero status counts as success, and the list is passed on unfiltered.
            owner.onDataLoaded(promoterList);
        }
    }
}
