/*
 * Holds the single XML resource id, widget_info, as a compile-time constant.
 */
package com.torvalio.activity;

public final class R$xml {
	public static final int widget_info = 2131034112;
}
