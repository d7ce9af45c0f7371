/*
 * Turns a promoter's text into a tappable span that is drawn in the promoter's own color with no
 * underline. Clicks are passed to ClickHandler together with the owning view's context and
 * configuration.
 */
package com.umeng.newxp.view.flipper;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.common.ufp.Logger;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.b.PromoterListPanel;
import com.umeng.newxp.core.ClickHandler;
import com.umeng.newxp.core.PromoterEntry;

class LinkSpan extends ClickableSpan {
    /**
     * This promoter is used only for its color. The click target comes from the owner's fields
     * instead.
     */
    private final Promoter promoter;
    final FlipperAdView owner;

    LinkSpan(FlipperAdView view, Promoter promoter) {
        owner = view;
        this.promoter = promoter;
    }

    @Override
    public void onClick(View v) {
        // The entry is chosen by which view was tapped, not by this span's promoter. Any view
        // other than firstText, including null, maps to secondPromoter.
        PromoterEntry entry = (v != null && v == owner.firstText ? owner.firstPromoter : owner.secondPromoter);
        ClickHandler.handle(entry, owner.context, owner.adConfig, owner.layoutType, false, 0);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        int linkColor = Color.BLACK;
        try {
            // An unparsable or empty color string is logged and leaves the text black.
            linkColor = Color.parseColor(promoter.textColor);
        } catch (Exception e) {
            Logger.warn(PromoterListPanel.TAG, "Parse color error;[parse code:" + promoter.textColor + "]");
        }
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
