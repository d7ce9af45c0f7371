/*
 * Caches the views of one flagged-app row, including the button and the intercepted layout that
 * getView swaps between.
 */
package com.torvalio.appmanage;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BlockViewHolder {
	final BlockListAdapter adapter;

	BlockViewHolder(BlockListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView iconView;
	TextView nameView;
	TextView descView;
	Button actionButton;
	ImageView categoryIcon;
    LinearLayout interceptLayout;
}
