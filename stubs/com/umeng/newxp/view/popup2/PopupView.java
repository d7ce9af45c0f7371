// Stand-in for the Umeng newxp ad SDK: a popup panel that loads promoters, slides its container in, renders them and slides out on a button click.
package com.umeng.newxp.view.popup2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.umeng.newxp.a.AnimationProvider;
import com.umeng.newxp.c.PromoterCache;

import java.util.List;

public class PopupView {
	List promoterList;
	PopupListener listener;
	int displayMode;
	PopupRenderer renderer;
	ViewGroup container;
	List promoters;
	boolean showing;
	private final Context context;
	private final PromoterCache cache;

	/** displayMode 1 renders at once when the promoters arrive; any other mode renders after the first slide-in. */
	public PopupView(Context context, PromoterCache cache, ViewGroup container, View closeButton, int displayMode,
			PopupRenderer renderer, PopupListener listener) {
		this.context = context;
		this.cache = cache;
		this.container = container;
		this.displayMode = displayMode;
		this.renderer = renderer;
		this.listener = listener;
		closeButton.setOnClickListener(new ButtonClickListener(this));
	}

	public void show() {
		cache.loadPromoters(context, new DataCallback(this));
	}

	void refresh() {
		promoters = promoterList;
		if (displayMode == 1 || showing) {
			renderer.render(container, promoters, false);
		}
		if (!showing) {
			showing = true;
			container.setVisibility(View.VISIBLE);
			Animation in = AnimationUtils.loadAnimation(context, AnimationProvider.getEnterAnimation(context));
			in.setAnimationListener(new ShowAnimationListener(this));
			container.startAnimation(in);
		}
	}

	void handleClick() {
		Animation out = AnimationUtils.loadAnimation(context, AnimationProvider.getExitAnimation(context));
		out.setAnimationListener(new DismissAnimationListener(this));
		container.startAnimation(out);
	}

	void dismiss() {
		container.setVisibility(View.GONE);
	}
}
