/*
 * Forwards a tap on the dialog's OK button to the builder's positiveListener with the dialog and
 * BUTTON1, reading that listener when the click happens.
 */
package com.torvalio.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickAdapter implements View.OnClickListener {
	final AlertDialogBuilder builder;
	private final AppDetailDialog dialog;

	PositiveClickAdapter(AlertDialogBuilder builder,
			AppDetailDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON1);
	}
}
