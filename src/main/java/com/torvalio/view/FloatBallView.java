/*
 * A floating ball whose tap hides it, shows the manager's panel and clears the manager's enabled
 * flag so that showBall leaves it hidden.
 */
package com.torvalio.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

class FloatBallView extends FloatImageView
{
	final FloatViewManager manager;

	FloatBallView(FloatViewManager manager, Context context, WindowManager wm)
	{
		super(context, wm);
		this.manager = manager;
	}

	@Override
	public void onIconClick()
	{
		setVisibility(GONE);
		manager.setPanelVisibility(View.VISIBLE);
		manager.enabled = false;
	}
}
