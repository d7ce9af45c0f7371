/*
 * Gives each dimension resource an integer id, so code can look up a size, margin or padding by
 * constant. The 29 ids fill 2131296256 to 2131296284 with no gap. Their values do not follow the
 * alphabetical order of the declarations.
 */
package com.torvalio.activity;

public final class R$dimen {
	public static final int chartbar_label = 2131296263;
	public static final int chartbar_value = 2131296264;
	public static final int gallery_item_width = 2131296265;
	public static final int gallery_margin = 2131296267;
	public static final int gallery_spacing = 2131296266;
	public static final int height = 2131296262;
	public static final int index_fuc_linearlayout_margin_bottom = 2131296274;
	public static final int index_fuc_linearlayout_margin_left = 2131296272;
	public static final int index_fuc_linearlayout_margin_right = 2131296273;
	public static final int index_fuc_linearlayout_margin_top = 2131296271;
	public static final int index_fuc_text_margin_bottom = 2131296270;
	public static final int index_fuc_text_margin_top = 2131296269;
	public static final int more_height_1 = 2131296279;
	public static final int more_height_2 = 2131296280;
	public static final int padding = 2131296268;
	public static final int padding_large = 2131296277;
	public static final int padding_medium = 2131296276;
	public static final int padding_small = 2131296275;
	public static final int pop_layout_x = 2131296259;
	public static final int pop_layout_y = 2131296260;
	public static final int pop_x = 2131296257;
	public static final int pop_y = 2131296258;
	/**
	 * size_title holds the lowest id, 2131296256, even though it is declared near the end, so
	 * moving these lines around changes none of the values.
	 */
	public static final int size_title = 2131296256;
	public static final int toast_height = 2131296278;
	public static final int weibosdk_dialog_bottom_margin = 2131296284;
	public static final int weibosdk_dialog_left_margin = 2131296281;
	public static final int weibosdk_dialog_right_margin = 2131296283;
	public static final int weibosdk_dialog_top_margin = 2131296282;
	public static final int width = 2131296261;
}
