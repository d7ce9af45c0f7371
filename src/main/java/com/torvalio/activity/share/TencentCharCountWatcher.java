/*
 * Keeps TecentShareActivity's counter and send button in step with a 140-character limit on each
 * edit. Under the limit it shows the characters left and enables send; above it, it shows the
 * overflow and disables send.
 */
package com.torvalio.activity.share;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class TencentCharCountWatcher implements TextWatcher {
	final TecentShareActivity activity;

	TencentCharCountWatcher(final TecentShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int textLength = activity.contentEdit.getText().toString().length();
		int leftCharsCount = 0;
		if (textLength <= 140) {
			leftCharsCount = 140 - textLength;
			if (!activity.sendButton.isEnabled())
				activity.sendButton.setEnabled(true);
		} else {
			// Above 140 the figure is the excess, so 145 characters shows 5. The red color stays
			// once set, because this watcher never restores it.
			leftCharsCount = textLength - 140;
			activity.countView.setTextColor(Color.RED);
			if (activity.sendButton.isEnabled())
				activity.sendButton.setEnabled(false);
		}
		activity.countView.setText(String.valueOf(leftCharsCount));
	}
}
