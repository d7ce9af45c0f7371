/*
 * When a dialog closes, puts two image views back to fixed drawables, the first to open_set_mark
 * and the second to pop_mark_checkd, so the next showing starts with the same marks; if either
 * view is null, neither changes.
 */
package com.torvalio.activity;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.torvalio.R;

class DialogImageResetListener implements DialogInterface.OnDismissListener {
	
	final PackageTrafficActivity activity;
	private final ImageView firstImage;
	private final ImageView secondImage;
	
	DialogImageResetListener(PackageTrafficActivity activity, ImageView firstImage,
			ImageView secondImage) {
		super();
		this.activity = activity;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (firstImage!=null&&secondImage!=null)
		{
			firstImage.setImageResource(R.drawable.open_set_mark);
			secondImage.setImageResource(R.drawable.pop_mark_checkd);
		}
	}
}
