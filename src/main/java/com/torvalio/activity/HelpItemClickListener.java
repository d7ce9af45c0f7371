/*
 * Toggles one FAQ row. A null icon tag means the row is closed, so the click shows the answer with
 * the down sign and sets the tag; otherwise it hides the answer and clears the tag.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.view.View;

class HelpItemClickListener implements View.OnClickListener {
	
	final HelpAdapter adapter;

	HelpItemClickListener(HelpAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		HelpViewHolder viewHolder = (HelpViewHolder) v.getTag();
		if (null == viewHolder.icon.getTag()) {
			viewHolder.icon.setImageResource(R.drawable.sign_down);
			viewHolder.summaryText.setVisibility(View.VISIBLE);
			viewHolder.icon.setTag("opened");
		} else {
			viewHolder.icon.setImageResource(R.drawable.sign_right);
			viewHolder.summaryText.setVisibility(View.GONE);
			viewHolder.icon.setTag(null);
		}
	}

	
}
