/*
 * Collects a title, a message and up to two buttons, each with text and a click listener, then
 * inflates base_dialog into a new AppDetailDialog with the TransparentDialog style. Each setter
 * returns the builder so that calls can be chained before create. Button clicks go through
 * PositiveClickAdapter and NegativeClickAdapter, which read the listener fields from the builder
 * when the click happens.
 */
package com.torvalio.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalio.R;

public class AlertDialogBuilder {
	private Context context;

	private String title;
	/**
	 * Package-private so that PositiveClickAdapter can read it on each click; a later
	 * setPositiveButton call changes what an already created button does.
	 */
	DialogInterface.OnClickListener positiveListener;
	private String positiveText;
	DialogInterface.OnClickListener negativeListener;
	private String negativeText;
	private String message;
	private View customView;
	
	public AlertDialogBuilder(Context c){
		this.context = c;
	}
	
	public AppDetailDialog create() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AppDetailDialog dialog = new AppDetailDialog(context,R.style.TransparentDialog);
		View view = inflater.inflate(R.layout.base_dialog, null);
		dialog.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		((TextView) view.findViewById(R.id.onlineStatus)).setText(title);
		
		
		// A null text hides the button. Text with a null listener shows the button, but this
		// builder attaches no click handler to it.
		if (positiveText != null){
			((Button)view.findViewById(R.id.btn_ok)).setText(positiveText);
			if (positiveListener != null){
				((Button)view.findViewById(R.id.btn_ok)).setOnClickListener(new PositiveClickAdapter(this, dialog));
			}	
		}else{
			view.findViewById(R.id.btn_ok).setVisibility(View.GONE);
		}
		
		if (negativeText != null){
			((Button)view.findViewById(R.id.btn_cancel)).setText(negativeText);
			if (negativeListener != null){
				((Button)view.findViewById(R.id.btn_cancel)).setOnClickListener(new NegativeClickAdapter(this, dialog));
			}
		} else{
			view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
		}
		
		
		// A message takes precedence: customView is placed into customPanel only when no message
		// was set, after clearing whatever that panel held.
		if (message != null) {
		// If a message has been set, set it in the view
		    ((TextView) view.findViewById(R.id.msg)).setText(message);
		} else if (customView != null) {
			((LinearLayout)view.findViewById(R.id.customPanel)).removeAllViews();
		    ((LinearLayout)view.findViewById(R.id.customPanel)).addView(customView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		
		dialog.setContentView(view);
		
		return dialog;
	}

	public AlertDialogBuilder setTitleRes(int resourceId){
		// Resolves the resource through the constructor's context at call time and casts the
		// result to String.
		title = (String) this.context.getText(resourceId);
		return this;
	}
	
	public AlertDialogBuilder setTitle(String title){
		this.title = title;
		return this;
	}
	public AlertDialogBuilder setPositiveButtonRes(int resourceId,DialogInterface.OnClickListener listener){
		this.positiveText = (String) this.context.getText(resourceId);
		this.positiveListener = listener;
		return this;
	}
	public AlertDialogBuilder setPositiveButton(String text,DialogInterface.OnClickListener listener){
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}
	
	public AlertDialogBuilder setNegativeButton(String text,DialogInterface.OnClickListener listener){
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}
	
	public AlertDialogBuilder setMessage(String message){
		this.message = message;
		return this;
	}
}
