/*
 * Holds the four child views of one app_item row, stored as the row's tag so getView skips
 * repeated lookups.
 */
package com.torvalio.activity;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
	
	final AppListAdapter adapter;

	AppViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView labelView;
	TextView sizeView;
	ImageView iconView;
	ImageView deleteView;
	
}
