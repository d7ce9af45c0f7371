/*
 * Lists the integer id of every layout resource, which code passes to setContentView or to a
 * layout inflater to build a view tree from XML. The 103 constants are consecutive from 2130903040
 * to 2130903142 and rise in declaration order, so the list reads both alphabetically and by id.
 * Each field is a compile-time constant, so callers embed the number itself rather than reading
 * this class at run time.
 */
package com.torvalio.activity;

public final class R$layout {
	/**
	 * Every id equals 2130903040 plus the field's zero-based position. For example, main sits 55
	 * places after act_applist and so holds 2130903040 + 55 = 2130903095.
	 */
	public static final int act_applist = 2130903040;
	public static final int act_apptraffic_manager = 2130903041;
	public static final int act_createapn = 2130903042;
	public static final int act_daytraffic = 2130903043;
	public static final int act_downloadlist = 2130903044;
	public static final int act_editapn = 2130903045;
	public static final int act_guide = 2130903046;
	public static final int act_help = 2130903047;
	public static final int act_index = 2130903048;
	public static final int act_loading = 2130903049;
	public static final int act_manage_account = 2130903050;
	public static final int act_noticeset = 2130903051;
	public static final int act_open_guide = 2130903052;
	public static final int act_packagetraffic = 2130903053;
	public static final int act_recommand = 2130903054;
	public static final int act_result = 2130903055;
	/**
	 * act_rootguiding holds 2130903056. RootGuidingActivity passes
	 * com.torvalio.R.layout.act_rootguiding to setContentView instead, which is a field of another
	 * class, so editing this value leaves that screen unaffected.
	 */
	public static final int act_rootguiding = 2130903056;
	public static final int act_savedtraffic = 2130903057;
	public static final int act_savetraffic = 2130903058;
	public static final int act_scan_ad = 2130903059;
	public static final int act_setapn = 2130903060;
	public static final int act_setting = 2130903061;
	public static final int act_share_mblog = 2130903062;
	public static final int act_sleeptrafficmonitor = 2130903063;
	public static final int act_testspeed = 2130903064;
	public static final int act_testspeedresult = 2130903065;
	public static final int act_trafficmanager = 2130903066;
	public static final int act_trafficmanager_unroot = 2130903067;
	public static final int act_trafficmonitor = 2130903068;
	public static final int act_vpnguide = 2130903069;
	public static final int act_vpnnoavailable = 2130903070;
	/**
	 * The order follows character codes, and the underscore sorts before the letter i, so every
	 * act_ entry comes before actionbar. act_zip, the last of them, is 2130903071, and actionbar
	 * follows at 2130903072.
	 */
	public static final int act_zip = 2130903071;
	public static final int actionbar = 2130903072;
	public static final int actionbar_savedtraffic = 2130903073;
	public static final int ad_splash = 2130903074;
	public static final int adlist_item = 2130903075;
	public static final int alert = 2130903076;
	public static final int apn_change_alert = 2130903077;
	public static final int app_item = 2130903078;
	public static final int app_item2 = 2130903079;
	public static final int bug_report_view = 2130903080;
	public static final int chrysanthemun_layout = 2130903081;
	public static final int createapndialog = 2130903082;
	public static final int day_item = 2130903083;
	public static final int download_dialog = 2130903084;
	public static final int download_item = 2130903085;
	public static final int exitalert = 2130903086;
	public static final int floatwindow = 2130903087;
	/**
	 * gridview_item (2130903088) and gruidview_item (2130903089) are separate layouts whose names
	 * differ by one letter. Each must be written with its exact spelling, since mixing them up
	 * still compiles.
	 */
	public static final int gridview_item = 2130903088;
	public static final int gruidview_item = 2130903089;
	public static final int gruidview_item_protocol = 2130903090;
	/**
	 * help_lay1 to help_lay3 are three separate layouts with consecutive ids, 2130903091 to
	 * 2130903093.
	 */
	public static final int help_lay1 = 2130903091;
	public static final int help_lay2 = 2130903092;
	public static final int help_lay3 = 2130903093;
	public static final int help_list_item = 2130903094;
	public static final int main = 2130903095;
	public static final int more_pop_list = 2130903096;
	/**
	 * notifacation_layout, notification and notification_our are three distinct layouts with ids
	 * 2130903097 to 2130903099. The spelling notifacation is part of the field name.
	 */
	public static final int notifacation_layout = 2130903097;
	public static final int notification = 2130903098;
	public static final int notification_our = 2130903099;
	public static final int pop = 2130903100;
	public static final int pop_list_item = 2130903101;
	public static final int root_confirm_dialog = 2130903102;
	public static final int saved_item = 2130903103;
	public static final int seekbar_thumb = 2130903104;
	public static final int share_shareto = 2130903105;
	public static final int sim_list_dialog = 2130903106;
	public static final int sim_list_dialog_item = 2130903107;
	public static final int simcard_setting = 2130903108;
	public static final int simple_flat_dialog_layout = 2130903109;
	public static final int speed_historyitem = 2130903110;
	public static final int testspeed_appitem = 2130903111;
	public static final int toast_layout = 2130903112;
	public static final int traffic_end_day = 2130903113;
	public static final int traffic_monitor_setting = 2130903114;
	public static final int traffic_setting_alert = 2130903115;
	public static final int umeng_common_download_notification = 2130903116;
	public static final int umeng_example_xp_container_activity = 2130903117;
	public static final int umeng_fb_atom = 2130903118;
	public static final int umeng_fb_conversation = 2130903119;
	public static final int umeng_fb_conversation_item = 2130903120;
	public static final int umeng_fb_conversations = 2130903121;
	public static final int umeng_fb_conversations_item = 2130903122;
	public static final int umeng_fb_list_item = 2130903123;
	public static final int umeng_fb_new_reply_alert_dialog = 2130903124;
	public static final int umeng_fb_send_feedback = 2130903125;
	public static final int umeng_xp_ca_item = 2130903126;
	public static final int umeng_xp_ca_item_more = 2130903127;
	public static final int umeng_xp_cm_download_detail = 2130903128;
	public static final int umeng_xp_cm_download_dialog = 2130903129;
	public static final int umeng_xp_cm_screenshot = 2130903130;
	public static final int umeng_xp_cm_suppose = 2130903131;
	public static final int umeng_xp_cm_webview = 2130903132;
	public static final int umeng_xp_dc_template_grid = 2130903133;
	public static final int umeng_xp_dc_template_grid_item = 2130903134;
	public static final int umeng_xp_dc_template_list = 2130903135;
	public static final int umeng_xp_dc_template_list_item = 2130903136;
	public static final int umeng_xp_dc_template_list_more = 2130903137;
	public static final int umeng_xp_wap_dialog = 2130903138;
	public static final int uninstall_dialog = 2130903139;
	public static final int unit_pop_list = 2130903140;
	public static final int weibosdk_share_mblog_view = 2130903141;
	/**
	 * widget_layout has the highest layout id, 2130903142, and closes the run that act_applist
	 * opens.
	 */
	public static final int widget_layout = 2130903142;
}
