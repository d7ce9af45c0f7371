/*
 * Ids of three color resources, listed in name order from the highest id down to the lowest.
 */
package com.torvalio.activity;

public final class R$color {
	public static final int weibosdk_dialog_title_blue = 2131230722;
	public static final int weibosdk_text_num_gray = 2131230721;
	public static final int weibosdk_transparent = 2131230720;
}
