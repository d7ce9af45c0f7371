/*
 * Caches the views of one traffic row so getView and ExpandClickListener avoid repeated
 * findViewById; it is stored as the row's tag.
 */
package com.torvalio.appmanage;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AppViewHolder {
	final AppListAdapter adapter;

	AppViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView iconView;
	TextView nameView;
	RelativeLayout expandView;
	ImageView checkBox;
	LinearLayout detailLayout;
	TextView totalSizeView;
	TextView downloadedView;
	TextView uploadedView;

}
