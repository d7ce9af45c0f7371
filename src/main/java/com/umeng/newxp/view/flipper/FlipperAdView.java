/*
 * Shows text-link promoters in a two-view ViewFlipper and adds it to a supplied container. The
 * constructor fills the shared size table if it is empty, then asks the cache to load promoters
 * through LoadCallback. On success, onDataLoaded filters the list, builds a rotator and, if
 * anything is left, builds the views. The two TextViews take turns: firstPromoter and
 * secondPromoter record what each one holds. After every flip, FlipAnimationListener calls
 * showNext, which reports the view now shown and refills the hidden one. LinkSpan reads the same
 * fields to find out which promoter was clicked.
 */
package com.umeng.newxp.view.flipper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.common.ufp.Logger;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.b.PromoterListPanel;
import com.umeng.newxp.b.PromoterUtil;
import com.umeng.newxp.c.PromoterCache;
import com.umeng.newxp.core.PromoterEntry;
import com.umeng.newxp.core.PromoterRotator;
import com.umeng.newxp.d.AdRequest;
import com.umeng.newxp.d.AdRequestBuilder;
import com.umeng.newxp.d.AdRequestExecutor;
import com.umeng.newxp.a.AnimationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlipperAdView {
	public Context context;
	public ViewGroup container;
	private ViewFlipper flipper;
	/**
	 * This field is package-private so that LinkSpan can compare a clicked view against it.
	 */
	TextView firstText;
	private TextView secondText;
	int layoutType;
	/**
	 * The map is static and shared by every instance, and it maps size-name strings to point
	 * sizes. The first constructor that finds it null or empty fills it.
	 */
	protected static Map fontSizeMap;

	/**
	 * A positive value is applied in sp to every promoter. Zero or a negative value falls back to
	 * each promoter's named size from fontSizeMap.
	 */
	private int fixedTextSize;
	
	/**
	 * This supplies the promoter loading, the timing record, the slot and session ids, and the
	 * timestamps array that buildViews writes into.
	 */
	public PromoterCache adConfig;
	
	/**
	 * These hold the promoter entry currently bound to firstText and to secondText. showNext
	 * rewrites the one whose view has just gone hidden.
	 */
	PromoterEntry firstPromoter;
	PromoterEntry secondPromoter;
	

	private List promoters;
	
	/**
	 * The rotator hands out entries in turn: bindPromoters takes two, and each showNext takes one
	 * more.
	 */
	private PromoterRotator rotator;

	public FlipperAdView(Context context, ViewGroup container, int layoutType, int textSize, PromoterCache adConfig) {
		this.context = context;
		this.container = container;
		this.adConfig = adConfig;
		this.layoutType = layoutType;
		this.fixedTextSize = textSize;
		
		if (fontSizeMap == null || fontSizeMap.size() == 0) {
			initFontSizes();
		}
		
		// No views exist until LoadCallback passes a non-zero status through to onDataLoaded. A
		// failed load leaves the container empty.
		adConfig.loadPromoters(this.context, new LoadCallback(this));
	}

	/**
	 * Returns null when the text or the URL is empty, which leaves the TextView blank. Otherwise
	 * the whole text carries one LinkSpan bound to this promoter.
	 */
	private SpannableString buildLinkText(Promoter promoter) {
		SpannableString linkText = null;

		if (!TextUtils.isEmpty(promoter.text) && !TextUtils.isEmpty(promoter.url)) {
			linkText = new SpannableString(promoter.text);
			ClickableSpan linkSpan = new LinkSpan(this, promoter);
			// Text typed at either edge is not linked.
			linkText.setSpan(linkSpan, 0, promoter.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return linkText;
	}

	private void setPromoterText(TextView tv, Promoter promoter) {
		tv.setText(buildLinkText(promoter));
		// The fixed size wins over the promoter's own size. For example, with fixedTextSize 0 and
		// textSize "小四" the view gets 12pt, and "12" also gives 12pt. Note that the fixed path
		// uses sp while the map path uses pt.
		if (this.fixedTextSize > 0) {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fixedTextSize);
		} else if (fontSizeMap.get(promoter.textSize) != null) {
			// A size name missing from the map keeps the view's default size.
			try {
				float textSize = ((Float) fontSizeMap.get(promoter.textSize))
						.floatValue();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, textSize);
			} catch (NumberFormatException e) {
				Logger.warn(PromoterListPanel.TAG, "Hypertextlink adapter textsize error:"
						+ promoter.textSize);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fixedTextSize);
			}
		}
	}

	/**
	 * Both durations are forced to 300 ms, whatever the loaded animation resources specify.
	 */
	private void setupAnimations(ViewFlipper flipper) {
		Animation in = AnimationUtils.loadAnimation(this.context, 
				AnimationProvider.flipInAnim(this.context));
		Animation out = AnimationUtils.loadAnimation(this.context,
				AnimationProvider.flipOutAnim(this.context));

		// The listener goes only on the out-animation, so each flip calls showNext exactly once.
		out.setAnimationListener(new FlipAnimationListener(this));

		in.setDuration(300L);
		out.setDuration(300L);

		flipper.setInAnimation(in);
		flipper.setOutAnimation(out);
	}

	/**
	 * Builds a request that carries only this one promoter, along with the layout type, the timing
	 * record, the extra parameters, the slot id and the session id. The executor's outcome is not
	 * read here.
	 */
	private void sendPromoterRequest(PromoterEntry currentPromoter) {
		AdRequest request = new AdRequestBuilder(this.context)
									.setAction(0)
									.setPageIndex(0)
									.setRequestType(0)
									.setTimeline(this.adConfig.getTimingRecord())
									.setLayoutType(this.layoutType)
									.setPromoters(new Promoter[] { currentPromoter.promoter })
									.setExtraParams(PromoterUtil.buildParams(this.context, this.adConfig))
									.setSlotId(this.adConfig.slotId)
									.setSessionId(this.adConfig.sessionId).build();

		new AdRequestExecutor(this.context).execute(request, null);
	}

	// Maps Chinese font size names and point values to point sizes.
	private void initFontSizes() {
		fontSizeMap = new HashMap();
		
		fontSizeMap.put("初号", Float.valueOf(40.0F));
		fontSizeMap.put("小初", Float.valueOf(36.0F));
		
		fontSizeMap.put("一号", Float.valueOf(26.0F));
		fontSizeMap.put("小一", Float.valueOf(24.0F));
		
		fontSizeMap.put("二号", Float.valueOf(22.0F));
		fontSizeMap.put("小二", Float.valueOf(18.0F));
		
		fontSizeMap.put("三号", Float.valueOf(16.0F));
		fontSizeMap.put("小三", Float.valueOf(15.0F));
		
		fontSizeMap.put("四号", Float.valueOf(14.0F));
		fontSizeMap.put("小四", Float.valueOf(12.0F));
		
		fontSizeMap.put("五号", Float.valueOf(10.5F));
		fontSizeMap.put("小五", Float.valueOf(9.0F));
		
		fontSizeMap.put("六号", Float.valueOf(7.5F));
		fontSizeMap.put("小六", Float.valueOf(6.5F));
		
		fontSizeMap.put("七号", Float.valueOf(5.5F));
		
		fontSizeMap.put("八号", Float.valueOf(5.0F));

		fontSizeMap.put("5", Float.valueOf(5.0F));
		fontSizeMap.put("5.5", Float.valueOf(5.5F));
		fontSizeMap.put("6.5", Float.valueOf(6.5F));
		fontSizeMap.put("7.5", Float.valueOf(7.5F));
		fontSizeMap.put("8", Float.valueOf(8.0F));
		
		fontSizeMap.put("9", Float.valueOf(9.0F));
		fontSizeMap.put("10", Float.valueOf(10.0F));
		fontSizeMap.put("10.5", Float.valueOf(10.5F));
		
		fontSizeMap.put("11", Float.valueOf(11.0F));
		fontSizeMap.put("12", Float.valueOf(12.0F));
		
		fontSizeMap.put("14", Float.valueOf(14.0F));
		
		fontSizeMap.put("16", Float.valueOf(16.0F));
		
		fontSizeMap.put("18", Float.valueOf(18.0F));
		
		fontSizeMap.put("20", Float.valueOf(20.0F));
		
		fontSizeMap.put("22", Float.valueOf(22.0F));
		
		fontSizeMap.put("24", Float.valueOf(24.0F));
		
		fontSizeMap.put("26", Float.valueOf(26.0F));
		fontSizeMap.put("28", Float.valueOf(28.0F));
		fontSizeMap.put("36", Float.valueOf(36.0F));
		fontSizeMap.put("48", Float.valueOf(48.0F));
		fontSizeMap.put("72", Float.valueOf(72.0F));
	}

	final void onDataLoaded(List promoters) {
		// The rotator is created even for an empty list. The early return then leaves no views
		// built and the container unchanged.
		this.promoters = filterPromoters(promoters);
		this.rotator = new PromoterRotator(this.promoters);
		if ((this.promoters == null) || (this.promoters.size() == 0)) {
			return;
		}
		buildViews(this.container);
	}

	private void bindPromoters() {
		TextView one = this.firstText;
		TextView two = this.secondText;

		// Two consecutive rotator entries go to the two views, in order: the first to firstText,
		// the second to secondText.
		this.firstPromoter = this.rotator.next();
		this.secondPromoter = this.rotator.next();

		setPromoterText(one, this.firstPromoter.promoter);
		setPromoterText(two, this.secondPromoter.promoter);

		one.setLinksClickable(true);
		if (one.getLinksClickable()) {
			// A LinkMovementMethod is needed for the ClickableSpan in the text to receive taps at
			// all.
			one.setMovementMethod(LinkMovementMethod.getInstance());
		}

		two.setLinksClickable(true);
		if (two.getLinksClickable())
			two.setMovementMethod(LinkMovementMethod.getInstance());
	}

	// Keeps only text-link promoters (type 2) that have text, link, size and color.
	protected List filterPromoters(List promoters) {
		List result = new ArrayList();

		Iterator iterator = promoters.iterator();
		while (iterator.hasNext()) {
			Promoter promoter = (Promoter) iterator.next();

			// For example, a promoter of type 2 with text and a link but an empty textColor is
			// dropped.
			if ((promoter.displayType != 2) || 
					(TextUtils.isEmpty(promoter.text)) || 
					(TextUtils.isEmpty(promoter.url)) || 
					(TextUtils.isEmpty(promoter.textSize)) || 
					(TextUtils.isEmpty(promoter.textColor))) {
				continue;
			}
			result.add(promoter);
		}

		return result;
	}

	// Reports the promoter just flipped out and loads the next one into the hidden view.
	protected void showNext() {
		// Once a flip is under way, the flipper's current view is the one being shown, so the
		// other TextView is the hidden one to refill. Trace: firstText is shown at the start;
		// after the first flip, secondText is current, so secondPromoter is reported and the next
		// entry goes into firstText.
		TextView currentText = (TextView) this.flipper.getCurrentView();
		PromoterEntry nextPromoter = this.rotator.next();

		TextView nextText = null;
		// A null current view falls through to the else branch.
		if ((currentText != null) && 
				(currentText == this.firstText)) {
			nextText = this.secondText;

			sendPromoterRequest(this.firstPromoter);
			this.secondPromoter = nextPromoter;
		} else {
			// From here the new entry replaces firstPromoter.
			nextText = this.firstText;

			sendPromoterRequest(this.secondPromoter);
			this.firstPromoter = nextPromoter;
		}

		setPromoterText(nextText, nextPromoter.promoter);
	}

	protected void buildViews(ViewGroup container) {
		// Slots 2 and 3 of timestamps record when view building starts and when it finishes.
		this.adConfig.timestamps[2] = System.currentTimeMillis();
		this.flipper = new ViewFlipper(this.context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The interval is 3000 ms when useFastFlip is set, otherwise the panel's configured
		// interval.
		int interval = PromoterListPanel.useFastFlip ? 3000 : PromoterListPanel.flipInterval;
		this.flipper.setFlipInterval(interval);
		this.flipper.setLayoutParams(params);

		ViewGroup.LayoutParams tvParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		this.firstText = new TextView(this.context);
		this.firstText.setSingleLine(true);
		this.firstText.setTextColor(Color.BLACK);
		this.firstText.setEllipsize(TextUtils.TruncateAt.END);
		this.firstText.setLayoutParams(tvParams);

		ViewGroup.LayoutParams secondParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		this.secondText = new TextView(this.context);
		this.secondText.setSingleLine(true);
		this.secondText.setTextColor(Color.BLACK);
		this.secondText.setEllipsize(TextUtils.TruncateAt.END);
		this.secondText.setLayoutParams(secondParams);

		// The promoters must be bound before the views are added, so the first view that appears
		// already has its text.
		bindPromoters();
		setupAnimations(this.flipper);

		this.flipper.addView(this.firstText);
		this.flipper.addView(this.secondText);

		// With a single promoter, flipping never starts, so no flip animation plays and showNext
		// never runs.
		if (this.promoters.size() > 1) {
			this.flipper.startFlipping();
		}

		container.addView(this.flipper);

		this.adConfig.timestamps[3] = System.currentTimeMillis();
		// The first promoter appears without a flip, so it is reported here. Every later promoter
		// is reported by showNext.
		sendPromoterRequest(this.firstPromoter);
	}
}
