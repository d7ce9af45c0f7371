/*
 * Toggles one row's detail section and records the new state in adapter.expanded at the captured
 * position, so a later bind shows the same state. It expects the clicked view's tag to be an
 * AppViewHolder and expanded to be allocated.
 */
package com.torvalio.appmanage;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	private final int position;

	ExpandClickListener(AppListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		AppViewHolder holder = (AppViewHolder)v.getTag();
		holder.expandView.setVisibility(holder.expandView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
		adapter.expanded[position] = holder.expandView.getVisibility() == View.VISIBLE;
	}
}
