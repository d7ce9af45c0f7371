/*
 * Forwards a tap on the dialog's cancel button to the builder's negativeListener with the dialog
 * and BUTTON2, reading that listener when the click happens.
 */
package com.torvalio.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickAdapter implements View.OnClickListener {
	final AlertDialogBuilder builder;
	private final AppDetailDialog dialog;

	NegativeClickAdapter(AlertDialogBuilder builder,
			AppDetailDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON2);
	}
}
