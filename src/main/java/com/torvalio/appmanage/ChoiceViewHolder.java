/*
 * Caches the label and radio button of one choice row and is stored as the row's tag.
 */
package com.torvalio.appmanage;

import android.widget.RadioButton;
import android.widget.TextView;

class ChoiceViewHolder {
	final ChoiceListAdapter adapter;

	ChoiceViewHolder(ChoiceListAdapter adapter) {
		this.adapter = adapter;
	}

	RadioButton radioButton;
	TextView labelView;
}
