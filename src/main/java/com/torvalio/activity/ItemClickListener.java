/*
 * Row click listener created by AppListAdapter; its handler only reads the row's AppViewHolder
 * from the tag.
 */
package com.torvalio.activity;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	
	ItemClickListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		AppViewHolder viewHolder = (AppViewHolder) v.getTag();
		
	}
}
