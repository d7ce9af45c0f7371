/*
 * Maps each animation resource name to an integer id, so code can name an animation by a checked
 * constant instead of a literal number. The fields are compile-time constants. The compiler copies
 * each value into every class that reads it, so a changed id only reaches classes that are
 * recompiled after the change.
 */
package com.torvalio.activity;

public final class R$anim {
	/**
	 * The ids run without gaps, in name order, from 2130968576, so each one is that base plus the
	 * field's position. For example, zoom_exit is the 30th entry and holds 2130968576 + 29 =
	 * 2130968605.
	 */
	public static final int chrysanthemumbar = 2130968576;
	public static final int ping_animation = 2130968577;
	public static final int ping_animation_back = 2130968578;
	public static final int ping_animation_back_high = 2130968579;
	public static final int ping_animation_back_low = 2130968580;
	public static final int ping_animation_high = 2130968581;
	public static final int ping_animation_low = 2130968582;
	public static final int plant_animation = 2130968583;
	public static final int push_left_in = 2130968584;
	public static final int push_left_out = 2130968585;
	public static final int push_right_in = 2130968586;
	public static final int push_right_out = 2130968587;
	public static final int scale_action = 2130968588;
	public static final int umeng_xp_cm_fade_in = 2130968589;
	public static final int umeng_xp_cm_fade_out = 2130968590;
	public static final int umeng_xp_cm_progressbar = 2130968591;
	public static final int umeng_xp_cm_push_up_in = 2130968592;
	public static final int umeng_xp_cm_push_up_out = 2130968593;
	public static final int umeng_xp_cm_slide_in_from_bottom = 2130968594;
	public static final int umeng_xp_cm_slide_in_from_left = 2130968595;
	public static final int umeng_xp_cm_slide_in_from_right = 2130968596;
	public static final int umeng_xp_cm_slide_in_from_top = 2130968597;
	public static final int umeng_xp_cm_slide_out_from_bottom = 2130968598;
	public static final int umeng_xp_cm_slide_out_from_left = 2130968599;
	public static final int umeng_xp_cm_slide_out_from_right = 2130968600;
	public static final int umeng_xp_cm_slide_out_from_top = 2130968601;
	public static final int umeng_xp_cm_zoom_in = 2130968602;
	public static final int umeng_xp_cm_zoom_out = 2130968603;
	public static final int zoom_enter = 2130968604;
	public static final int zoom_exit = 2130968605;
}
