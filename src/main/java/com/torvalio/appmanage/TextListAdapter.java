package com.torvalio.appmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvalio.R;

import java.util.List;

/**
 * Single-choice list of texts; a row's radio button is checked by the list's click listener.
 */
public class TextListAdapter extends BaseAdapter {
	private Context context;
	private List<String> texts;

	public TextListAdapter(Context context, List<String> texts) {
		this.context = context;
		this.texts = texts;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int pos) {
		return texts.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Ids are positions, so an item's id changes when texts is reordered or shortened.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		OptionViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout_* attributes on the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.choice_list_item, null);
			holder = new OptionViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.choice_label);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.choice_radio);
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the holder stored in the tag, so no findViewById on rebind.
			holder = (OptionViewHolder) convertView.getTag();
		}
		holder.titleView.setText(texts.get(pos));
		// Every bound row, recycled or new, starts unchecked, so a check set by the click listener
		// lasts only until the row is rebound.
		holder.radioButton.setChecked(false);
		return convertView;
	}
}
