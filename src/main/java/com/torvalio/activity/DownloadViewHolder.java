/*
 * Caches the four child views of one download_item row; it is stored in the row tag so recycled
 * rows skip findViewById lookups.
 */
package com.torvalio.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class DownloadViewHolder {
	
	final DownloadListAdapter adapter;
	
	DownloadViewHolder(DownloadListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView iconView;
	TextView titleView;
	RatingBar ratingBar;
	Button installButton;
	
}
