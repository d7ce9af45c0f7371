/*
 * Keeps ShareActivity's counter and send button in step with a 140-character limit on every edit.
 * Within the limit it shows the characters left and enables send; past it, it shows the overflow
 * and disables send.
 */
package com.torvalio.activity.share;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class ShareCharCountWatcher implements TextWatcher {
	final ShareActivity activity;

	ShareCharCountWatcher(final ShareActivity activity) {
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
			// Past the limit the number shown is the excess, so 150 characters shows 10. The red
			// color set next is not set back by this watcher when the text shrinks.
			leftCharsCount = textLength - 140;
			activity.countView.setTextColor(Color.RED);
			if (activity.sendButton.isEnabled())
				activity.sendButton.setEnabled(false);
		}
		activity.countView.setText(String.valueOf(leftCharsCount));
	}
}
