/*
 * Holds the icon, title and summary views of one help list row, together with the HelpActivity it
 * was made for.
 */
package com.torvalio.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class HelpViewHolder {
	final HelpActivity activity;
	public ImageView icon;
	public TextView titleText;
	public TextView summaryText;

	public HelpViewHolder(HelpActivity activity) {
		this.activity = activity;
	}
}
