/*
 * Gives each style resource an integer id, so code can refer to a theme or view style by constant.
 * The 64 ids fill 2131427328 to 2131427391 without a gap. The declarations are sorted by name,
 * with capitalised names first because uppercase letters have lower character codes, so the ids
 * appear scrambled.
 */
package com.torvalio.activity;

public final class R$style {
	public static final int AlertDialogCustom = 2131427374;
	public static final int AnimationActivity = 2131427383;
	/**
	 * AppTheme owns the lowest id, 2131427328, even though two capitalised names sort ahead of it.
	 */
	public static final int AppTheme = 2131427328;
	public static final int Dialog = 2131427375;
	public static final int DialogText = 2131427376;
	/**
	 * DialogText_Title (2131427377) is its own style, with an id one above DialogText.
	 */
	public static final int DialogText_Title = 2131427377;
	public static final int ResultRatingBar = 2131427385;
	/**
	 * The four TextView_ styles take ids 2131427329 to 2131427332 in the order Normal, Small,
	 * Middle, Big, so the id order says nothing about text size.
	 */
	public static final int TextView_Big = 2131427332;
	public static final int TextView_Middle = 2131427331;
	public static final int TextView_Normal = 2131427329;
	public static final int TextView_Small = 2131427330;
	public static final int ThemeActivity = 2131427384;
	public static final int button_fillparent = 2131427369;
	public static final int button_large = 2131427370;
	public static final int button_normal = 2131427333;
	/**
	 * floatwindow also names a layout, whose id in R$layout is 2130903087. The two ids differ, so
	 * the class a constant is read from decides which resource it names.
	 */
	public static final int floatwindow = 2131427386;
	public static final int guide_view_checkbox = 2131427379;
	public static final int imageview_money = 2131427348;
	public static final int imageview_wrapcontent = 2131427347;
	public static final int index_fuc_linearlayout = 2131427367;
	public static final int index_fuc_text = 2131427368;
	/**
	 * linearlayout_ ends in an underscore and must be written with it.
	 */
	public static final int linearlayout_ = 2131427349;
	public static final int linearlayout_index_item = 2131427358;
	public static final int linearlayout_index_item_icon = 2131427350;
	public static final int linearlayout_item_element = 2131427356;
	public static final int linearlayout_margin = 2131427364;
	public static final int linearlayout_more = 2131427353;
	public static final int linearlayout_more_child = 2131427366;
	public static final int linearlayout_normal = 2131427351;
	public static final int linearlayout_normal_money = 2131427352;
	public static final int linearlayout_normal_more = 2131427365;
	public static final int linearlayout_normal_vertical = 2131427357;
	public static final int linearlayout_testspeed_status = 2131427355;
	public static final int linearlayout_what_to = 2131427354;
	public static final int listview_normal = 2131427373;
	public static final int my_edittext_style = 2131427378;
	public static final int progressbar_normal = 2131427339;
	public static final int relativelayout_normal = 2131427362;
	public static final int relativelayout_normal_money = 2131427363;
	public static final int scrollview_normal = 2131427372;
	public static final int setting_button = 2131427371;
	public static final int simpleFlatDialogStyle = 2131427387;
	public static final int speed_level_layout_normal = 2131427382;
	public static final int speed_text_level_normal = 2131427381;
	public static final int speed_text_result_normal = 2131427380;
	public static final int tablelayout_normal = 2131427361;
	public static final int tablerow_normal = 2131427359;
	public static final int tablerow_normal_money = 2131427360;
	public static final int textview_big_bold_black = 2131427344;
	public static final int textview_index_item = 2131427341;
	/**
	 * textview_middel_bold_black is spelled middel, and code must use that exact name.
	 */
	public static final int textview_middel_bold_black = 2131427345;
	public static final int textview_money_item = 2131427342;
	public static final int textview_money_nodata = 2131427343;
	public static final int textview_more = 2131427337;
	public static final int textview_msg_item_info = 2131427340;
	public static final int textview_msg_item_title = 2131427336;
	public static final int textview_normal = 2131427334;
	public static final int textview_normal_color = 2131427335;
	public static final int textview_set = 2131427338;
	public static final int textview_small_normal_black = 2131427346;
	/**
	 * The last four entries hold the top ids, 2131427388 to 2131427391, in an order that differs
	 * from their listing.
	 */
	public static final int umeng_xp_dialog_animations = 2131427390;
	public static final int umeng_xp_dialog_download = 2131427388;
	public static final int umeng_xp_dialog_download_window = 2131427389;
	public static final int umeng_xp_welcome_dialog_animation = 2131427391;
}
