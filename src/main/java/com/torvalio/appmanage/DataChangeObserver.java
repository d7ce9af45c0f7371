/*
 * Keeps adapter.expanded sized to the list. On each change it allocates a new all-false array only
 * when the size differs, so updates that keep the same size keep open rows open.
 */
package com.torvalio.appmanage;

import android.database.DataSetObserver;

class DataChangeObserver extends DataSetObserver {
	final AppListAdapter adapter;

	DataChangeObserver(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		if (adapter.expanded == null || adapter.expanded.length != adapter.apps.size()) {
			adapter.expanded = new boolean[adapter.apps.size()];
		}
	}
}
