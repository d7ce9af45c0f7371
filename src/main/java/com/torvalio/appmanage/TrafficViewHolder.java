/*
 * Caches the icon, the name and the two size views of one saved-traffic row.
 */
package com.torvalio.appmanage;

import android.widget.ImageView;
import android.widget.TextView;

class TrafficViewHolder {
	final TrafficListAdapter adapter;

	TrafficViewHolder(TrafficListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView iconView;
	TextView nameView;
	TextView sizeView;
	TextView savedView;
}
