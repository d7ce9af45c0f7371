/*
 * Lists FAQ entries as expandable rows. Each entry in the activity's faqItems is a map whose ask,
 * answer and img values fill the title, the hidden answer text and the icon. The icon's tag serves
 * as the open flag that HelpItemClickListener toggles.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class HelpAdapter extends BaseAdapter {
	final HelpActivity activity;
	
	private LayoutInflater inflater;
	
	public HelpAdapter(HelpActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return activity.faqItems.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; rows read faqItems directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HelpViewHolder viewHolder;
		if (view == null) {
			// First use of a row inflates it and looks up its views once; recycled rows reuse the
			// holder from the tag.
			viewHolder = new HelpViewHolder(activity);
			view = inflater.inflate(R.layout.help_item,null);
			viewHolder.titleText = (TextView)view.findViewById(R.id.helpTitleText);
			viewHolder.summaryText = (TextView)view.findViewById(R.id.helpSummaryText);
			viewHolder.icon = (ImageView)view.findViewById(R.id.iconImage);
			view.setTag(viewHolder);
		} else {
			viewHolder = (HelpViewHolder)view.getTag();
		}
		viewHolder.titleText.setText((String)((Map)activity.faqItems.get(position)).get("ask"));
		viewHolder.summaryText.setText((String)((Map)activity.faqItems.get(position)).get("answer"));
		// The img value must be an Integer resource id, or this cast throws.
		viewHolder.icon.setImageResource((Integer)((Map)activity.faqItems.get(position)).get("img"));
		// Every bind hides the answer and marks the row closed.
		viewHolder.summaryText.setVisibility(View.GONE);
		viewHolder.icon.setTag(null);
		
		view.setOnClickListener(new HelpItemClickListener(this));
		
		return view;
	}

}
