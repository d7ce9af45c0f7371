/*
 * Caches the radio button and title of one row for a TextListAdapter.
 */
package com.torvalio.appmanage;

import android.widget.RadioButton;
import android.widget.TextView;

class OptionViewHolder {
	final TextListAdapter owner;

	OptionViewHolder(TextListAdapter owner) {
		this.owner = owner;
	}

	RadioButton radioButton;
	TextView titleView;
}
