// Stand-in for the Umeng newxp ad SDK: list adapter showing one row (the title) per promoter; it attaches itself to the list.
package com.umeng.newxp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.c.PageRequestListener;
import com.umeng.newxp.c.PromoterCache;

import java.util.ArrayList;
import java.util.List;

public class PromoterListAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public PromoterListAdapter(ListView listView, Context context, int viewType, ItemListener listener,
			List promoters, int anim, PromoterCache cache) {
		this.context = context;
		this.items = new ArrayList(promoters);
		listView.setAdapter(this);
	}

	public void setPageListener(PageRequestListener listener) {
	}

	public void appendItems(List promoters) {
		items.addAll(promoters);
		notifyDataSetChanged();
	}

	/** Called when the row at position is shown. */
	public void onPositionShown(int position) {
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setText(((Promoter) items.get(position)).title);
		onPositionShown(position);
		return row;
	}
}
