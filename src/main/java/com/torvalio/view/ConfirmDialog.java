/*
 * Shows a centered, lightly dimmed dialog with a title, a message and two buttons, built from a
 * fixed layout and style. The constructor inflates the layout and caches the views, and callers
 * then set the texts and click listeners before showing it. Listeners are attached directly to the
 * buttons, so closing the dialog after a click is left to them.
 */
package com.torvalio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvalio.R;

public class ConfirmDialog extends Dialog {
    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView messageView;

    public ConfirmDialog(Context context) {
        super(context, R.style.simpleFlatDialogStyle);
        setContentView(R.layout.simple_flat_dialog_layout);
        // Window attributes are edited after setContentView, and the 0.2 dim amount only slightly
        // darkens what lies behind the dialog.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.2f;
        this.getWindow().setAttributes(lp);
        bindViews();
    }

    private void bindViews() {
        // The layout's left button serves as confirm and its right button as cancel.
        confirmButton = (Button) findViewById(R.id.btn_simple_flat_dialog_left);
        cancelButton = (Button) findViewById(R.id.btn_simple_flat_dialog_right);
        titleView = (TextView) findViewById(R.id.simple_flat_dialog_title);
        messageView = (TextView) findViewById(R.id.simple_flat_dialog_desprition);
    }

    public void setButtonListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);
    }

	public void setTexts(String title, String msg, String confirm, String cancel){
        titleView.setText(title);
        messageView.setText(msg);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
	}

}
