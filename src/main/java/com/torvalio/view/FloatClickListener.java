/*
 * Forwards every click on the owning floating view to that view's onIconClick hook.
 */
package com.torvalio.view;

import android.view.View;

class FloatClickListener implements View.OnClickListener
{
	final FloatImageView owner;

	FloatClickListener(FloatImageView floatImageView)
	{
		owner = floatImageView;
	}

	@Override
	public void onClick(View v)
	{
		owner.onIconClick();
	}
}
