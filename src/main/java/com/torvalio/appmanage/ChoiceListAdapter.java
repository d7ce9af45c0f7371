/*
 * Single-choice list of strings with a radio button per row. Only the row at selectedIndex, fixed
 * at construction, is checked; an index outside the array leaves no row checked.
 */
package com.torvalio.appmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvalio.R;

public class ChoiceListAdapter extends BaseAdapter {
	private Context context;
	private String[] choices;
    private int selectedIndex;

	public ChoiceListAdapter(Context context, String[] choices, int selectedIndex) {
		this.context = context;
		this.choices = choices;
        this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return choices.length;
	}

	@Override
	public Object getItem(int pos) {
		return choices[pos];
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so ids cannot tell rows apart; positions identify them.
		return 0;
	}

    /**
     * Although kept as a field, it is reassigned on each getView call and only read there.
     */
    private ChoiceViewHolder holder = null;

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.choice_list_item, null);
			holder = new ChoiceViewHolder(this);
			holder.labelView = (TextView) convertView.findViewById(R.id.choice_label);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.choice_radio);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}
		holder.labelView.setText(choices[pos]);
        holder.radioButton.setChecked(pos == selectedIndex);
		return convertView;
	}
}
