/*
 * Holds a flat table of named int constants, one per text entry, with no methods beyond an empty
 * constructor and no mutable state. Code elsewhere reads a field such as app_name and passes the
 * number on; nothing here turns it into text. The 650 fields take the values 2131361792 through
 * 2131362441, a span exactly 650 wide. The fields are listed mostly in name order, but the numbers
 * follow a different grouping, so lines that sit next to each other are often far apart in value,
 * and the other way round.
 */
package com.torvalio.activity;

/**
 * Final, with only static int constants, so there is nothing to subclass and an instance holds no
 * state. Each field is public static final and set from a literal, which makes it a compile-time
 * constant. javac copies the number into every class that reads it, so a changed value here
 * reaches already compiled callers only after they are recompiled. The same property lets any
 * field serve as a case label in a switch.
 */
public final class R$string {
	/**
	 * The 37 fields whose names start with UM fill the unbroken run 2131362388 to 2131362424, but
	 * not in listing order: UMAppUpdate is 2131362421, while UMEmptyFbNotAllowed, listed eighth,
	 * is the lowest at 2131362388. The run sits between umeng_common (2131362380 to 2131362387)
	 * and umeng_xp (2131362425 to 2131362441), so the three prefixes together fill 2131362380 to
	 * 2131362441 with no gaps.
	 */
	public static final int UMAppUpdate = 2131362421;
	public static final int UMBreak_Network = 2131362416;
	public static final int UMContentTooLong = 2131362389;
	public static final int UMDeleteFeedback = 2131362410;
	public static final int UMDeleteMsg = 2131362412;
	public static final int UMDeleteThread = 2131362408;
	public static final int UMDialog_InstallAPK = 2131362424;
	public static final int UMEmptyFbNotAllowed = 2131362388;
	/**
	 * The list-item states run ReSend 2131362390, Sending 2131362391, Resending 2131362392, Fail
	 * 2131362393. The UMFb_Atom_State values then follow as Fail 2131362394, Sending 2131362395,
	 * Resending 2131362396. The two groups order their shared states differently, so no fixed
	 * offset maps one group onto the other.
	 */
	public static final int UMFbList_ListItem_State_Fail = 2131362393;
	public static final int UMFbList_ListItem_State_ReSend = 2131362390;
	public static final int UMFbList_ListItem_State_Resending = 2131362392;
	public static final int UMFbList_ListItem_State_Sending = 2131362391;
	public static final int UMFb_Atom_State_Fail = 2131362394;
	public static final int UMFb_Atom_State_Resending = 2131362396;
	public static final int UMFb_Atom_State_Sending = 2131362395;
	public static final int UMFeedbackContent = 2131362401;
	public static final int UMFeedbackConversationTitle = 2131362399;
	public static final int UMFeedbackGoBack = 2131362403;
	public static final int UMFeedbackGotIt = 2131362404;
	public static final int UMFeedbackListTitle = 2131362398;
	public static final int UMFeedbackSeeDetail = 2131362405;
	public static final int UMFeedbackSummit = 2131362402;
	public static final int UMFeedbackTitle = 2131362400;
	public static final int UMFeedbackUmengTitle = 2131362397;
	public static final int UMGprsCondition = 2131362419;
	/**
	 * UMNewReplyAlertTitle 2131362407 stands apart from UMNewReplyFlick 2131362413,
	 * UMNewReplyTitle 2131362414 and UMNewReplyHint 2131362415. It sits between UMViewThread
	 * 2131362406 and UMDeleteThread 2131362408.
	 */
	public static final int UMNewReplyAlertTitle = 2131362407;
	public static final int UMNewReplyFlick = 2131362413;
	public static final int UMNewReplyHint = 2131362415;
	public static final int UMNewReplyTitle = 2131362414;
	public static final int UMNewVersion = 2131362418;
	public static final int UMNotNow = 2131362422;
	public static final int UMResendFeedback = 2131362411;
	public static final int UMToast_IsUpdating = 2131362423;
	public static final int UMUpdateNow = 2131362420;
	public static final int UMUpdateTitle = 2131362417;
	public static final int UMViewFeedback = 2131362409;
	public static final int UMViewThread = 2131362406;
	/**
	 * about 2131362113 and aboutvalue 2131362114 are adjacent. about_name 2131362185 sits next to
	 * help_name 2131362184, and setting_about 2131362144 lies in the setting run, so the
	 * about-like names are four distinct values.
	 */
	public static final int about = 2131362113;
	public static final int about_name = 2131362185;
	public static final int aboutvalue = 2131362114;
	/**
	 * account_tied 2131362180 and account_untied 2131362181 follow the manage_ run and come right
	 * before open_proxy 2131362182 and close_proxy 2131362183. Those two differ from
	 * index_open_proxy 2131361886, index_close_proxy 2131361887 and openproxy 2131362373.
	 */
	public static final int account_tied = 2131362180;
	public static final int account_untied = 2131362181;
	/**
	 * By value the order is title 2131362206, msg 2131362207, bt 2131362208, the reverse of how
	 * the three lines are listed.
	 */
	public static final int activite_fail_bt = 2131362208;
	public static final int activite_fail_msg = 2131362207;
	public static final int activite_fail_title = 2131362206;
	/**
	 * adblock_ad_msg through adblock_ad_msg3 are consecutive, so the unnumbered field acts as
	 * index 0: adblock_ad_msgN is 2131361939 + N. For N = 2 that gives 2131361941. The whole
	 * adblock group spans 2131361923 (adblock_title) to 2131361946.
	 */
	public static final int adblock_ad_msg = 2131361939;
	public static final int adblock_ad_msg1 = 2131361940;
	public static final int adblock_ad_msg2 = 2131361941;
	public static final int adblock_ad_msg3 = 2131361942;
	public static final int adblock_open = 2131361935;
	public static final int adblock_opened = 2131361936;
	/**
	 * Scan results and their texts alternate. adblock_scan_result_N is 2131361926 + 2N and
	 * adblock_result_N_text is 2131361927 + 2N, so N = 2 gives 2131361930 and 2131361931. Result 3
	 * has two texts instead of one, at 2131361933 and 2131361934.
	 */
	public static final int adblock_result_1_text = 2131361929;
	public static final int adblock_result_2_text = 2131361931;
	public static final int adblock_result_3_text1 = 2131361933;
	public static final int adblock_result_3_text2 = 2131361934;
	public static final int adblock_saved_traffic_1 = 2131361937;
	public static final int adblock_saved_traffic_2 = 2131361938;
	public static final int adblock_scan_ad = 2131361924;
	public static final int adblock_scan_result_1 = 2131361928;
	public static final int adblock_scan_result_2 = 2131361930;
	public static final int adblock_scan_result_3 = 2131361932;
	public static final int adblock_scan_text = 2131361927;
	public static final int adblock_scan_unopen = 2131361926;
	/**
	 * adblock_scanning 2131361925 is far from adblock_scanning1 to 4, which run 2131361943 to
	 * 2131361946. It is therefore not index 0 of that series.
	 */
	public static final int adblock_scanning = 2131361925;
	public static final int adblock_scanning1 = 2131361943;
	public static final int adblock_scanning2 = 2131361944;
	public static final int adblock_scanning3 = 2131361945;
	public static final int adblock_scanning4 = 2131361946;
	public static final int adblock_title = 2131361923;
	/**
	 * The _4 APN fields form one run: apn_name_4 2131362222, apn_4, proxy, port, authtype, user,
	 * password, then ppppwd 2131362229. The notices follow as apn_4_noti_N = 2131362229 + N, so N
	 * = 4 is 2131362233. apn_name and apn_4_kuainiao sit much lower, at 2131361864 and 2131361865.
	 */
	public static final int apn_4 = 2131362223;
	public static final int apn_4_kuainiao = 2131361865;
	public static final int apn_4_noti_1 = 2131362230;
	public static final int apn_4_noti_2 = 2131362231;
	public static final int apn_4_noti_3 = 2131362232;
	public static final int apn_4_noti_4 = 2131362233;
	public static final int apn_4_noti_5 = 2131362234;
	public static final int apn_4_noti_6 = 2131362235;
	public static final int apn_authtype_4 = 2131362226;
	public static final int apn_confirm = 2131362372;
	public static final int apn_name = 2131361864;
	public static final int apn_name_4 = 2131362222;
	public static final int apn_password_4 = 2131362228;
	public static final int apn_port_4 = 2131362225;
	public static final int apn_ppppwd = 2131362229;
	public static final int apn_proxy_4 = 2131362224;
	public static final int apn_user_4 = 2131362227;
	/**
	 * app_version_code 2131361829, app_name 2131361830 and vpn_name 2131361831 are consecutive.
	 * weibosdk_app_name 2131362268 is a separate value.
	 */
	public static final int app_name = 2131361830;
	public static final int app_version_code = 2131361829;
	/**
	 * appdetail_version, without the s, is 2131361853 and belongs to the appdetails run, which
	 * spans 2131361852 to 2131361883. Inside that run, 2131361864 and 2131361865 are taken by
	 * apn_name and apn_4_kuainiao.
	 */
	public static final int appdetail_version = 2131361853;
	public static final int appdetails_averagedata = 2131361872;
	public static final int appdetails_data = 2131361868;
	public static final int appdetails_daytrac = 2131361863;
	public static final int appdetails_fail_button = 2131361878;
	/**
	 * The weeks satisfy appdetails_Nth_week = 2131361878 + N, so first is 2131361879 and fifth is
	 * 2131361883. appdetails_fail_button holds 2131361878 itself.
	 */
	public static final int appdetails_fifth_week = 2131361883;
	public static final int appdetails_first_week = 2131361879;
	public static final int appdetails_fourth_week = 2131361882;
	public static final int appdetails_limit_text = 2131361860;
	public static final int appdetails_limitgprs = 2131361854;
	/**
	 * Success and failure are not adjacent. limitgprs_success is 2131361873, appdetails_noroot
	 * 2131361874 comes between, and then limitgprs_fail 2131361875 and unlimitgprs_fail 2131361876
	 * follow.
	 */
	public static final int appdetails_limitgprs_fail = 2131361875;
	public static final int appdetails_limitgprs_success = 2131361873;
	public static final int appdetails_monthtrac = 2131361862;
	public static final int appdetails_monthused = 2131361870;
	public static final int appdetails_nodata = 2131361866;
	public static final int appdetails_noroot = 2131361874;
	public static final int appdetails_opened = 2131361856;
	public static final int appdetails_person_num = 2131361859;
	public static final int appdetails_rate = 2131361871;
	public static final int appdetails_second_week = 2131361880;
	public static final int appdetails_suggestion_1 = 2131361858;
	public static final int appdetails_third_week = 2131361881;
	public static final int appdetails_title = 2131361852;
	public static final int appdetails_todayused = 2131361869;
	public static final int appdetails_traffic_detail = 2131361867;
	public static final int appdetails_uninstall = 2131361857;
	public static final int appdetails_uninstall_fail = 2131361877;
	public static final int appdetails_uninstall_text = 2131361861;
	public static final int appdetails_unlimitgprs_fail = 2131361876;
	public static final int appdetails_unopen = 2131361855;
	public static final int applist_title = 2131362330;
	public static final int apptraffic_title = 2131362329;
	public static final int area = 2131362308;
	public static final int attention_bravidor = 2131362281;
	/**
	 * These three lie inside the testspeed numbers, between testspeed_result_3 2131361994 and
	 * testspeed_kb 2131361998, despite their listing position.
	 */
	public static final int average_speed = 2131361995;
	public static final int brand = 2131362310;
	/**
	 * The catchpest fields fill 2131361950 to 2131361972. Its actions run uninstall 2131361957,
	 * replace 2131361958, block 2131361959, opposite to the listing.
	 */
	public static final int catchpest_action_block = 2131361959;
	public static final int catchpest_action_replace = 2131361958;
	public static final int catchpest_action_uninstall = 2131361957;
	public static final int catchpest_back = 2131361971;
	/**
	 * catchpest_descriptionN is 2131361960 + N, and the unnumbered field sits at 2131361960 as
	 * index 0, so N = 6 is 2131361966. The guide texts differ: catchpest_guidetext1 to 4 are
	 * 2131361951 to 2131361954, and the unnumbered catchpest_guidetext follows them at 2131361955.
	 */
	public static final int catchpest_description = 2131361960;
	public static final int catchpest_description1 = 2131361961;
	public static final int catchpest_description2 = 2131361962;
	public static final int catchpest_description3 = 2131361963;
	public static final int catchpest_description4 = 2131361964;
	public static final int catchpest_description5 = 2131361965;
	public static final int catchpest_description6 = 2131361966;
	public static final int catchpest_guide_bt = 2131361956;
	public static final int catchpest_guidetext = 2131361955;
	public static final int catchpest_guidetext1 = 2131361951;
	public static final int catchpest_guidetext2 = 2131361952;
	public static final int catchpest_guidetext3 = 2131361953;
	public static final int catchpest_guidetext4 = 2131361954;
	public static final int catchpest_nopest = 2131361968;
	public static final int catchpest_share = 2131361970;
	public static final int catchpest_sharecontent = 2131361972;
	public static final int catchpest_sharetext = 2131361969;
	public static final int catchpest_text = 2131361967;
	public static final int catchpest_title = 2131361950;
	/**
	 * The create, edit, change order holds in each group. createapn_for_4, editapn_for_4 and
	 * changeapn_for_4 are 2131362203 to 2131362205. goto_create_4, goto_edit_4 and goto_change_4
	 * are 2131362213 to 2131362215. edit_4_tip1 to 3 take 2131362216 to 2131362218, and
	 * change_4_tip1 to 3 take 2131362219 to 2131362221.
	 */
	public static final int change_4_tip1 = 2131362219;
	public static final int change_4_tip2 = 2131362220;
	public static final int change_4_tip3 = 2131362221;
	public static final int changeapn_for_4 = 2131362205;
	/**
	 * chinamobile 2131362313, chinaunion 2131362314 and chinatel 2131362315 follow area, operator,
	 * brand, province and city at 2131362308 to 2131362312. mzone through ct continue the run up
	 * to 2131362321.
	 */
	public static final int chinamobile = 2131362313;
	public static final int chinatel = 2131362315;
	public static final int chinaunion = 2131362314;
	public static final int chrysanthemun_bar_notifation = 2131362240;
	public static final int city = 2131362312;
	public static final int close_proxy = 2131362183;
	public static final int confirm_use = 2131362371;
	public static final int create_apn = 2131362239;
	public static final int create_kuainiao_4 = 2131362211;
	public static final int createapn_for_4 = 2131362203;
	public static final int ct = 2131362321;
	/**
	 * year 2131361843, month 2131361844 and day 2131361845 count upward in that order. hour
	 * 2131362350 and minute 2131362351 lie in a distant run.
	 */
	public static final int day = 2131361845;
	public static final int daytrafficrank_dayused = 2131361851;
	public static final int disclaimer = 2131362374;
	public static final int downtraffic = 2131362332;
	public static final int easyown = 2131362317;
	public static final int edit_4_tip1 = 2131362216;
	public static final int edit_4_tip2 = 2131362217;
	public static final int edit_4_tip3 = 2131362218;
	public static final int editapn_for_4 = 2131362204;
	/**
	 * By value the order is success 2131362282, cancel 2131362283, deny 2131362284, unknown
	 * 2131362285.
	 */
	public static final int errcode_cancel = 2131362283;
	public static final int errcode_deny = 2131362284;
	public static final int errcode_success = 2131362282;
	public static final int errcode_unknown = 2131362285;
	public static final int exit_tips = 2131362305;
	/**
	 * After floatwindow_title 2131362358, modes and messages alternate. floatwindow_modeN is
	 * 2131362357 + 2N and floatwindow_msgN is 2131362358 + 2N, so mode 3 is 2131362363 and its
	 * message is 2131362364. Each mode's message is the next number up, not the next line down.
	 */
	public static final int floatwindow_mode1 = 2131362359;
	public static final int floatwindow_mode2 = 2131362361;
	public static final int floatwindow_mode3 = 2131362363;
	public static final int floatwindow_mode4 = 2131362365;
	public static final int floatwindow_mode5 = 2131362367;
	public static final int floatwindow_msg1 = 2131362360;
	public static final int floatwindow_msg2 = 2131362362;
	public static final int floatwindow_msg3 = 2131362364;
	public static final int floatwindow_msg4 = 2131362366;
	public static final int floatwindow_msg5 = 2131362368;
	public static final int floatwindow_title = 2131362358;
	public static final int goto_change_4 = 2131362215;
	public static final int goto_create_4 = 2131362213;
	public static final int goto_edit_4 = 2131362214;
	public static final int gotone = 2131362318;
	public static final int guide_view_label_open_proxy = 2131361834;
	public static final int guide_view_open = 2131361835;
	public static final int help_name = 2131362184;
	/**
	 * Each level holds three consecutive values in the order state1, saved, accelerate. high uses
	 * 2131362194 to 2131362196, mid 2131362197 to 2131362199 and low 2131362200 to 2131362202,
	 * while the listing reads accelerate, saved, state1 within each level.
	 */
	public static final int high_level_accelerate = 2131362196;
	public static final int high_level_saved = 2131362195;
	public static final int high_level_state1 = 2131362194;
	public static final int hour = 2131362350;
	public static final int image_content_description = 2131361832;
	/**
	 * Most index fields fill 2131361792, the smallest value here, to 2131361828.
	 * index_proxy_status_on and off and index_open_proxy and index_close_proxy stand apart at
	 * 2131361884 to 2131361887.
	 */
	public static final int index_access_network = 2131361820;
	public static final int index_catchpest_days = 2131361821;
	public static final int index_catchpest_now = 2131361826;
	public static final int index_close_proxy = 2131361887;
	public static final int index_exit_alert = 2131361815;
	public static final int index_exit_cancel = 2131361817;
	/**
	 * By value the order is exit_msg 2131361814, exit_alert 2131361815, exit_ok 2131361816,
	 * exit_cancel 2131361817.
	 */
	public static final int index_exit_msg = 2131361814;
	public static final int index_exit_ok = 2131361816;
	/**
	 * index_fuc_textN is 2131361805 + N, so text1 is 2131361806 and text4 is 2131361809.
	 */
	public static final int index_fuc_text1 = 2131361806;
	public static final int index_fuc_text2 = 2131361807;
	public static final int index_fuc_text3 = 2131361808;
	public static final int index_fuc_text4 = 2131361809;
	public static final int index_imageinfo_switch = 2131361811;
	public static final int index_imageinfo_switch_progress_message = 2131361813;
	public static final int index_imageinfo_switch_progress_title = 2131361812;
	public static final int index_network_limit = 2131361828;
	public static final int index_network_permit = 2131361827;
	/**
	 * detail1 has three forms at 2131361794 to 2131361796 (plain, _on, _sleeping) and detail2 has
	 * two at 2131361797 and 2131361798. detail3 exists only as index_note_detail3_sleeping, at
	 * 2131361799.
	 */
	public static final int index_note_detail1 = 2131361794;
	public static final int index_note_detail1_on = 2131361795;
	public static final int index_note_detail1_sleeping = 2131361796;
	public static final int index_note_detail2 = 2131361797;
	public static final int index_note_detail2_sleeping = 2131361798;
	public static final int index_note_detail3_sleeping = 2131361799;
	public static final int index_note_no_simcard1 = 2131361804;
	public static final int index_note_no_simcard2 = 2131361805;
	public static final int index_note_onstart = 2131361803;
	public static final int index_note_unactivite1 = 2131361800;
	public static final int index_note_unactivite2 = 2131361801;
	public static final int index_open_fail = 2131361802;
	public static final int index_open_proxy = 2131361886;
	public static final int index_proxy_status_off = 2131361885;
	public static final int index_proxy_status_on = 2131361884;
	public static final int index_save_data = 2131361793;
	public static final int index_save_label = 2131361792;
	public static final int index_savedata_0 = 2131361818;
	public static final int index_savedata_0_text = 2131361819;
	public static final int index_switch_proxy_failed = 2131361810;
	public static final int index_traffic_remain = 2131361822;
	public static final int index_traffic_used = 2131361823;
	public static final int index_traffic_usedpercent = 2131361824;
	public static final int index_unset_traffic = 2131361825;
	public static final int information = 2131362345;
	public static final int input_noti_4 = 2131362212;
	public static final int json_upload_photo_result = 2131362304;
	public static final int level_item1 = 2131362192;
	public static final int level_item2 = 2131362193;
	public static final int limit_connect_gprs = 2131362357;
	public static final int loading = 2131362119;
	public static final int loading_exception = 2131362120;
	public static final int loading_nodata1 = 2131362121;
	public static final int loading_nodata2 = 2131362122;
	public static final int low_level_accelerate = 2131362202;
	public static final int low_level_saved = 2131362201;
	public static final int low_level_state1 = 2131362200;
	public static final int manage_account_activity = 2131362174;
	public static final int manage_kaixin_account = 2131362179;
	public static final int manage_qzone_account = 2131362177;
	public static final int manage_renren_account = 2131362178;
	public static final int manage_sina_account = 2131362175;
	public static final int manage_tecent_account = 2131362176;
	public static final int max_speed = 2131361996;
	public static final int mid_level_accelerate = 2131362199;
	public static final int mid_level_saved = 2131362198;
	public static final int mid_level_state1 = 2131362197;
	public static final int min_speed = 2131361997;
	public static final int minute = 2131362351;
	public static final int moneyunit = 2131362115;
	public static final int month = 2131361844;
	public static final int more_game = 2131362370;
	public static final int more_recommend = 2131362369;
	public static final int mzone = 2131362316;
	public static final int new_function = 2131362339;
	public static final int notice_control = 2131361947;
	public static final int notice_control_saved = 2131361949;
	public static final int notice_control_used = 2131361948;
	/**
	 * notification_type 2131362346, notification_alert 2131362347 and notification_period
	 * 2131362349 have toast_alert 2131362348 between them. notification_title_toast,
	 * notification_title and notification_msg form a separate run at 2131362236 to 2131362238.
	 */
	public static final int notification_alert = 2131362347;
	public static final int notification_msg = 2131362238;
	public static final int notification_period = 2131362349;
	public static final int notification_title = 2131362237;
	public static final int notification_title_toast = 2131362236;
	public static final int notification_type = 2131362346;
	/**
	 * The notify fields span 2131362075 to 2131362085. The package_used family runs used, title,
	 * msg, closed at 2131362077 to 2131362080, and notify_pestapp comes last, after notify_cancel.
	 */
	public static final int notify_adplug_block = 2131362075;
	public static final int notify_cancel = 2131362084;
	public static final int notify_explorer = 2131362076;
	public static final int notify_ok = 2131362083;
	public static final int notify_package_used = 2131362077;
	public static final int notify_package_used_closed = 2131362080;
	public static final int notify_package_used_msg = 2131362079;
	public static final int notify_package_used_title = 2131362078;
	public static final int notify_pestapp = 2131362085;
	public static final int notify_title = 2131362082;
	public static final int notify_uiinstall = 2131362081;
	public static final int open_apn_title = 2131362258;
	public static final int open_proxy = 2131362182;
	public static final int openproxy = 2131362373;
	public static final int operator = 2131362309;
	/**
	 * packagetraffic title, setting, end_day, month, used_setting, used, unsetting, ok, save and
	 * tel run 2131361912 to 2131361921. querytraffic 2131361922 follows. setting_notice_set
	 * 2131361911 sits just below, apart from the other setting fields.
	 */
	public static final int packagetraffic_end_day = 2131361914;
	public static final int packagetraffic_month = 2131361915;
	public static final int packagetraffic_ok = 2131361919;
	public static final int packagetraffic_save = 2131361920;
	public static final int packagetraffic_setting = 2131361913;
	public static final int packagetraffic_tel = 2131361921;
	public static final int packagetraffic_title = 2131361912;
	public static final int packagetraffic_unsetting = 2131361918;
	public static final int packagetraffic_used = 2131361917;
	public static final int packagetraffic_used_setting = 2131361916;
	public static final int permit_connect_gprs = 2131362356;
	public static final int post_record_fail = 2131362295;
	public static final int post_record_success = 2131362294;
	/**
	 * progress_dialog title, msg, open_adblock, open_fail and ok run 2131361846 to 2131361850.
	 */
	public static final int progress_dialog_msg = 2131361847;
	public static final int progress_dialog_ok = 2131361850;
	public static final int progress_dialog_open_adblock = 2131361848;
	public static final int progress_dialog_open_fail = 2131361849;
	public static final int progress_dialog_title = 2131361846;
	public static final int province = 2131362311;
	public static final int querytraffic = 2131361922;
	public static final int refresh = 2131362118;
	/**
	 * root_confirm title, msg, msg1 and msg2 are 2131362335 to 2131362338, so the unnumbered msg
	 * acts as index 0 of msgN = 2131362336 + N.
	 */
	public static final int root_confirm_msg = 2131362336;
	public static final int root_confirm_msg1 = 2131362337;
	public static final int root_confirm_msg2 = 2131362338;
	public static final int root_confirm_title = 2131362335;
	public static final int save = 2131362306;
	public static final int savedmoney = 2131362112;
	public static final int savedtitle = 2131362116;
	public static final int savedtraffic = 2131362111;
	public static final int savedvalue = 2131362117;
	/**
	 * The savetraffic fields fill 2131362094 to 2131362110, with savetraffic_levelN = 2131362095 +
	 * N. savedtraffic, savedmoney, about, aboutvalue, moneyunit, savedtitle and savedvalue
	 * continue from 2131362111 to 2131362117.
	 */
	public static final int savetraffic_ad = 2131362104;
	public static final int savetraffic_all = 2131362099;
	public static final int savetraffic_all_data = 2131362100;
	public static final int savetraffic_app = 2131362106;
	public static final int savetraffic_level1 = 2131362096;
	public static final int savetraffic_level2 = 2131362097;
	public static final int savetraffic_level3 = 2131362098;
	public static final int savetraffic_loading = 2131362095;
	public static final int savetraffic_other = 2131362105;
	public static final int savetraffic_pic = 2131362102;
	public static final int savetraffic_picture_distinct = 2131362109;
	public static final int savetraffic_save = 2131362107;
	public static final int savetraffic_share = 2131362108;
	public static final int savetraffic_text = 2131362103;
	public static final int savetraffic_title = 2131362094;
	public static final int savetraffic_to = 2131362110;
	public static final int savetraffic_year = 2131362101;
	/**
	 * hour, minute, seekbar_msg, usedtraffic1, usedtraffic2, usedtrafficapps, permit_connect_gprs
	 * and limit_connect_gprs are consecutive at 2131362350 to 2131362357, ending just before
	 * floatwindow_title.
	 */
	public static final int seekbar_msg = 2131362352;
	public static final int set_apn_alert_msg = 2131362260;
	public static final int setted = 2131362342;
	public static final int setting_about = 2131362144;
	public static final int setting_adblock = 2131362129;
	public static final int setting_adblock_close = 2131362167;
	public static final int setting_adblock_open = 2131362166;
	public static final int setting_alarm = 2131362136;
	public static final int setting_check_version = 2131362141;
	public static final int setting_current_version = 2131362140;
	public static final int setting_error = 2131362163;
	public static final int setting_feedback = 2131362143;
	public static final int setting_floatwindow = 2131362173;
	public static final int setting_help = 2131362142;
	public static final int setting_kuainiao_id = 2131362171;
	public static final int setting_manage = 2131362170;
	public static final int setting_manage_account = 2131362169;
	/**
	 * Every setting field except setting_notice_set lies in 2131362123 to 2131362173, which is 51
	 * values for 51 fields. setting_name opens that run.
	 */
	public static final int setting_name = 2131362123;
	public static final int setting_networkerror = 2131362152;
	public static final int setting_new_guide = 2131362172;
	public static final int setting_none = 2131362124;
	public static final int setting_notice_set = 2131361911;
	public static final int setting_opened = 2131362148;
	public static final int setting_others = 2131362139;
	public static final int setting_overflow_alarm = 2131362133;
	public static final int setting_overflow_alarm_alert = 2131362135;
	public static final int setting_overflow_notification = 2131362168;
	public static final int setting_overflow_warning = 2131362160;
	public static final int setting_pacage_traffic = 2131362131;
	public static final int setting_package_item = 2131362157;
	public static final int setting_package_title = 2131362156;
	public static final int setting_package_traffic_day = 2131362134;
	public static final int setting_picture_zip_name = 2131362155;
	public static final int setting_prompt = 2131362151;
	public static final int setting_recommand = 2131362145;
	/**
	 * Unlike the listing, setting_unresident 2131362149 precedes setting_resident 2131362150, and
	 * setting_upopen 2131362147 precedes setting_opened 2131362148.
	 */
	public static final int setting_resident = 2131362150;
	public static final int setting_resident_notice_board = 2131362146;
	public static final int setting_savetraffic = 2131362126;
	public static final int setting_saving = 2131362153;
	public static final int setting_saving_failed = 2131362154;
	public static final int setting_service = 2131362125;
	public static final int setting_traffic_alarm = 2131362137;
	public static final int setting_traffic_contral = 2131362130;
	public static final int setting_traffic_error_warning = 2131362161;
	public static final int setting_traffic_zip = 2131362127;
	public static final int setting_traffic_zip_level = 2131362128;
	public static final int setting_unresident = 2131362149;
	public static final int setting_upopen = 2131362147;
	public static final int setting_used_item = 2131362159;
	public static final int setting_used_title = 2131362158;
	public static final int setting_used_traffic = 2131362132;
	public static final int setting_verm_alarm = 2131362138;
	public static final int setting_vermin_warning = 2131362162;
	/**
	 * Open comes before close in both pairs: zip_open 2131362164, zip_close 2131362165,
	 * adblock_open 2131362166, adblock_close 2131362167.
	 */
	public static final int setting_zip_close = 2131362165;
	public static final int setting_zip_open = 2131362164;
	/**
	 * By value the order is money_prefix 2131362070, money_suffix 2131362071, speed_prefix
	 * 2131362072, speed_suffix 2131362073, speed_short 2131362074. speed_short is listed between
	 * speed_prefix and speed_suffix but has the highest value of the five.
	 */
	public static final int sharecontent_4_money_prefix = 2131362070;
	public static final int sharecontent_4_money_suffix = 2131362071;
	public static final int sharecontent_4_speed_prefix = 2131362072;
	public static final int sharecontent_4_speed_short = 2131362074;
	public static final int sharecontent_4_speed_suffix = 2131362073;
	public static final int show_dialog = 2131362379;
	public static final int simcard_setting = 2131362307;
	public static final int sleep_traffic_monitor = 2131362344;
	/**
	 * By ID the grades run turtle 2131362014, rabbit 015, sheep 016, horse 017, leopard 018,
	 * bravidor 019. This order differs from the alphabetical listing.
	 */
	public static final int speedgrades_horse = 2131362017;
	public static final int speedgrades_leopard = 2131362018;
	public static final int speedgrades_bravidor = 2131362019;
	public static final int speedgrades_rabbit = 2131362015;
	public static final int speedgrades_sheep = 2131362016;
	public static final int speedgrades_turtle = 2131362014;
	/**
	 * system_4_1 2131362209 and system_4_2 2131362210 follow activite_fail_bt and precede
	 * create_kuainiao_4 2131362211 and input_noti_4 2131362212.
	 */
	public static final int system_4_1 = 2131362209;
	public static final int system_4_2 = 2131362210;
	public static final int task_cancel_auth_success = 2131362299;
	/**
	 * By value the order is task_failed 2131362296, arg_err, network_err, then
	 * task_cancel_auth_success 2131362299, then class_cast, json_parse, malformed_url and encoder
	 * up to 2131362303.
	 */
	public static final int task_failed = 2131362296;
	public static final int task_failed_arg_err = 2131362297;
	public static final int task_failed_class_cast_err = 2131362300;
	public static final int task_failed_encoder_err = 2131362303;
	public static final int task_failed_json_parse_err = 2131362301;
	public static final int task_failed_malformed_url_err = 2131362302;
	public static final int task_failed_network_err = 2131362298;
	public static final int testcontent = 2131362280;
	/**
	 * testspeed_N is 2131361999 + N for N from 0 to 6, so testspeed_6 is 2131362005. The metal
	 * levels follow as gold, silver, copper, iron and lowest, at 2131362006 to 2131362010.
	 */
	public static final int testspeed_0 = 2131361999;
	public static final int testspeed_1 = 2131362000;
	public static final int testspeed_2 = 2131362001;
	public static final int testspeed_3 = 2131362002;
	public static final int testspeed_4 = 2131362003;
	public static final int testspeed_5 = 2131362004;
	public static final int testspeed_6 = 2131362005;
	public static final int testspeed_again = 2131362025;
	public static final int testspeed_alert_prompt = 2131361976;
	public static final int testspeed_connecting = 2131361974;
	public static final int testspeed_helpfulhints = 2131361975;
	public static final int testspeed_kb = 2131361998;
	/**
	 * testspeed_level_N is 2131362037 + N and testspeed_level_N_info is 2131362052 + N, for N from
	 * 1 to 15. For N = 10 that gives 2131362047 and 2131362062. The text sort puts level_10 before
	 * level_2, so the line order is no guide to N.
	 */
	public static final int testspeed_level_1 = 2131362038;
	public static final int testspeed_level_10 = 2131362047;
	public static final int testspeed_level_10_info = 2131362062;
	public static final int testspeed_level_11 = 2131362048;
	public static final int testspeed_level_11_info = 2131362063;
	public static final int testspeed_level_12 = 2131362049;
	public static final int testspeed_level_12_info = 2131362064;
	public static final int testspeed_level_13 = 2131362050;
	public static final int testspeed_level_13_info = 2131362065;
	public static final int testspeed_level_14 = 2131362051;
	public static final int testspeed_level_14_info = 2131362066;
	public static final int testspeed_level_15 = 2131362052;
	public static final int testspeed_level_15_info = 2131362067;
	public static final int testspeed_level_1_info = 2131362053;
	public static final int testspeed_level_2 = 2131362039;
	public static final int testspeed_level_2_info = 2131362054;
	public static final int testspeed_level_3 = 2131362040;
	public static final int testspeed_level_3_info = 2131362055;
	public static final int testspeed_level_4 = 2131362041;
	public static final int testspeed_level_4_info = 2131362056;
	public static final int testspeed_level_5 = 2131362042;
	public static final int testspeed_level_5_info = 2131362057;
	public static final int testspeed_level_6 = 2131362043;
	public static final int testspeed_level_6_info = 2131362058;
	public static final int testspeed_level_7 = 2131362044;
	public static final int testspeed_level_7_info = 2131362059;
	public static final int testspeed_level_8 = 2131362045;
	public static final int testspeed_level_8_info = 2131362060;
	public static final int testspeed_level_9 = 2131362046;
	public static final int testspeed_level_9_info = 2131362061;
	public static final int testspeed_level_copper = 2131362008;
	public static final int testspeed_level_gold = 2131362006;
	public static final int testspeed_level_information = 2131362037;
	public static final int testspeed_level_iron = 2131362009;
	public static final int testspeed_level_lowest = 2131362010;
	public static final int testspeed_level_silver = 2131362007;
	public static final int testspeed_max_info = 2131362020;
	/**
	 * testspeed_yes 2131361982, postive 2131361983, negtive 2131361984 and prompt 2131361985 are
	 * consecutive.
	 */
	public static final int testspeed_negtive = 2131361984;
	public static final int testspeed_netwokwrong = 2131361978;
	public static final int testspeed_network_state1 = 2131361987;
	public static final int testspeed_network_state2 = 2131361988;
	public static final int testspeed_network_state3 = 2131361989;
	public static final int testspeed_networknotgood = 2131361986;
	public static final int testspeed_no_network = 2131361979;
	public static final int testspeed_over = 2131361990;
	public static final int testspeed_postive = 2131361983;
	public static final int testspeed_prompt = 2131361985;
	public static final int testspeed_rank = 2131361981;
	/**
	 * waiting_rank 2131362021 comes first. refresh_rank1 to 3 follow at 2131362022 to 2131362024,
	 * then testspeed_again 2131362025, then rank_result1 to 3 at 2131362026 to 2131362028.
	 */
	public static final int testspeed_rank_result1 = 2131362026;
	public static final int testspeed_rank_result2 = 2131362027;
	public static final int testspeed_rank_result3 = 2131362028;
	public static final int testspeed_refresh_rank1 = 2131362022;
	public static final int testspeed_refresh_rank2 = 2131362023;
	public static final int testspeed_refresh_rank3 = 2131362024;
	/**
	 * testspeed_result is 2131362029, and testspeed_result1 to 7, written without an underscore,
	 * are 2131362029 + N. testspeed_result_1 to _3, written with one, are 2131361992 to
	 * 2131361994, so result1 and result_1 differ by 38.
	 */
	public static final int testspeed_result = 2131362029;
	public static final int testspeed_result1 = 2131362030;
	public static final int testspeed_result2 = 2131362031;
	public static final int testspeed_result3 = 2131362032;
	public static final int testspeed_result4 = 2131362033;
	public static final int testspeed_result5 = 2131362034;
	public static final int testspeed_result6 = 2131362035;
	public static final int testspeed_result7 = 2131362036;
	public static final int testspeed_result_1 = 2131361992;
	public static final int testspeed_result_2 = 2131361993;
	public static final int testspeed_result_3 = 2131361994;
	/**
	 * By value the order is result_upload 2131362011, result_rank 2131362012, result_degree
	 * 2131362013, the reverse of the listing.
	 */
	public static final int testspeed_result_degree = 2131362013;
	public static final int testspeed_result_rank = 2131362012;
	public static final int testspeed_result_upload = 2131362011;
	public static final int testspeed_return = 2131361977;
	public static final int testspeed_set_network = 2131362069;
	public static final int testspeed_share = 2131361980;
	public static final int testspeed_speed = 2131361991;
	public static final int testspeed_title = 2131361973;
	public static final int testspeed_waiting_rank = 2131362021;
	public static final int testspeed_warn_prompt = 2131362068;
	public static final int testspeed_yes = 2131361982;
	/**
	 * The flat dialog's title, desprition, sure and cancel run 2131362375 to 2131362378, with
	 * show_dialog at 2131362379.
	 */
	public static final int text_simple_flat_dialog_cancel = 2131362378;
	public static final int text_simple_flat_dialog_desprition = 2131362376;
	public static final int text_simple_flat_dialog_sure = 2131362377;
	public static final int text_simple_flat_dialog_title = 2131362375;
	public static final int text_todo = 2131361833;
	public static final int toast_alert = 2131362348;
	public static final int traffic_monitor_setting = 2131362340;
	public static final int traffic_setting = 2131362341;
	/**
	 * trafficmonitor_title 2131361888 is separated from the other trafficmonitor fields by
	 * welcome_textN = 2131361888 + N and trafficmonitor_traffic_notisN = 2131361894 + N. The rest
	 * then run month_traffic 2131361902 to today_nodata 2131361910.
	 */
	public static final int trafficmonitor_adjust_traffic = 2131361908;
	public static final int trafficmonitor_day_average = 2131361905;
	public static final int trafficmonitor_day_traffic = 2131361903;
	public static final int trafficmonitor_month_traffic = 2131361902;
	public static final int trafficmonitor_nodata = 2131361909;
	public static final int trafficmonitor_set_traffic_package = 2131361906;
	public static final int trafficmonitor_title = 2131361888;
	public static final int trafficmonitor_today_nodata = 2131361910;
	public static final int trafficmonitor_traffic_notis1 = 2131361895;
	public static final int trafficmonitor_traffic_notis2 = 2131361896;
	public static final int trafficmonitor_traffic_notis3 = 2131361897;
	public static final int trafficmonitor_traffic_notis4 = 2131361898;
	public static final int trafficmonitor_traffic_notis5 = 2131361899;
	public static final int trafficmonitor_traffic_notis6 = 2131361900;
	public static final int trafficmonitor_traffic_notis7 = 2131361901;
	public static final int trafficmonitor_traffic_package_remain = 2131361904;
	public static final int trafficmonitor_traffic_trac = 2131361907;
	/**
	 * trafficrank title, monthrank, dayrank, monthused, todayused, dayused and today_alltraffic
	 * run 2131361836 to 2131361842. daytrafficrank_dayused 2131361851 is a different value.
	 */
	public static final int trafficrank_dayrank = 2131361838;
	public static final int trafficrank_dayused = 2131361841;
	public static final int trafficrank_monthrank = 2131361837;
	public static final int trafficrank_monthused = 2131361839;
	public static final int trafficrank_title = 2131361836;
	public static final int trafficrank_today_alltraffic = 2131361842;
	public static final int trafficrank_todayused = 2131361840;
	/**
	 * UMBreak_Network 2131362416, umeng_common_network_break_alert 2131362386 and
	 * umeng_xp_network_break_alert 2131362440 are three distinct values.
	 */
	public static final int umeng_common_action_cancel = 2131362384;
	public static final int umeng_common_action_continue = 2131362383;
	public static final int umeng_common_action_info_exist = 2131362380;
	public static final int umeng_common_action_pause = 2131362382;
	public static final int umeng_common_download_failed = 2131362387;
	public static final int umeng_common_download_notification_prefix = 2131362385;
	public static final int umeng_common_info_interrupt = 2131362381;
	public static final int umeng_common_network_break_alert = 2131362386;
	/**
	 * The per-service values follow different orders: manage_ runs sina 2131362175 to kaixin
	 * 2131362179, while shareto runs top 2131362286 to kaixin 2131362293. sina differs by 113
	 * across the two groups but qzone by 115, so no single offset maps between them.
	 */
	public static final int umeng_share_shareto_kaixin = 2131362293;
	public static final int umeng_share_shareto_qzone = 2131362292;
	public static final int umeng_share_shareto_renr = 2131362287;
	public static final int umeng_share_shareto_sina = 2131362288;
	public static final int umeng_share_shareto_tenc = 2131362289;
	public static final int umeng_share_shareto_top = 2131362286;
	public static final int umeng_share_shareto_weixin = 2131362290;
	public static final int umeng_share_shareto_weixinsession = 2131362291;
	/**
	 * umeng_xp_size 2131362425 comes first. The actions then follow by value as open, browse,
	 * download, callphone at 2131362426 to 2131362429, and info_banner_deprecated 2131362441 is
	 * the highest value in the class.
	 */
	public static final int umeng_xp_action_browse = 2131362427;
	public static final int umeng_xp_action_callphone = 2131362429;
	public static final int umeng_xp_action_download = 2131362428;
	public static final int umeng_xp_action_open = 2131362426;
	public static final int umeng_xp_back = 2131362432;
	public static final int umeng_xp_back_to_top = 2131362431;
	public static final int umeng_xp_dowloadOrNot = 2131362433;
	public static final int umeng_xp_dowload_dialog_cinfo = 2131362436;
	public static final int umeng_xp_dowload_dialog_dinfo = 2131362435;
	public static final int umeng_xp_failed_loading = 2131362437;
	public static final int umeng_xp_info_banner_deprecated = 2131362441;
	public static final int umeng_xp_more = 2131362430;
	public static final int umeng_xp_network_break_alert = 2131362440;
	public static final int umeng_xp_no_browser_tips = 2131362438;
	public static final int umeng_xp_size = 2131362425;
	public static final int umeng_xp_tip_download_pre = 2131362439;
	public static final int umeng_xp_title_info = 2131362434;
	public static final int union2g = 2131362319;
	public static final int union3g = 2131362320;
	/**
	 * apptraffic_title, applist_title, uptraffic, downtraffic, unistall_title and unistalling run
	 * 2131362329 to 2131362334.
	 */
	public static final int unistall_title = 2131362333;
	public static final int unistalling = 2131362334;
	/**
	 * unknown_apn_msg 2131362253 sits between wap_apn_msg 2131362252 and wap_apn_tip 2131362254.
	 * The APN prompts continue to unknown_apn_skip 2131362262, and unsupported 2131362263 follows.
	 */
	public static final int unknown_apn_msg = 2131362253;
	public static final int unknown_apn_setting = 2131362261;
	public static final int unknown_apn_skip = 2131362262;
	/**
	 * unroot_ok 2131362322 leads info, msg and reroot, and unroot_stepN is 2131362325 + N.
	 */
	public static final int unroot_info = 2131362323;
	public static final int unroot_msg = 2131362324;
	public static final int unroot_ok = 2131362322;
	public static final int unroot_reroot = 2131362325;
	public static final int unroot_step1 = 2131362326;
	public static final int unroot_step2 = 2131362327;
	public static final int unroot_step3 = 2131362328;
	public static final int unsetting = 2131362343;
	public static final int unsupported = 2131362263;
	public static final int uptraffic = 2131362331;
	public static final int usedtraffic1 = 2131362353;
	public static final int usedtraffic2 = 2131362354;
	public static final int usedtrafficapps = 2131362355;
	public static final int user_set_apn_msg = 2131362259;
	/**
	 * The vpn fields run konw 2131362241 to unauthorize 2131362250. vpn_name 2131361831 is far
	 * apart from them.
	 */
	public static final int vpn_boot_go_start = 2131362248;
	public static final int vpn_boot_notification_not = 2131362247;
	public static final int vpn_cancel_notification = 2131362249;
	public static final int vpn_guid_info = 2131362246;
	public static final int vpn_guid_titil = 2131362245;
	public static final int vpn_konw = 2131362241;
	public static final int vpn_name = 2131361831;
	public static final int vpn_titil = 2131362243;
	public static final int vpn_to_open = 2131362242;
	public static final int vpn_unauthorize = 2131362250;
	public static final int vpn_unavailable = 2131362244;
	public static final int wap_apn_cancel = 2131362257;
	public static final int wap_apn_msg = 2131362252;
	public static final int wap_apn_ok = 2131362256;
	public static final int wap_apn_tip = 2131362254;
	public static final int wap_apn_title = 2131362251;
	public static final int wap_operator = 2131362255;
	/**
	 * The 16 weibosdk fields fill 2131362264 to 2131362279, with attention first. testcontent
	 * 2131362280 and attention_bravidor 2131362281 follow.
	 */
	public static final int weibosdk_app_name = 2131362268;
	public static final int weibosdk_attention = 2131362264;
	public static final int weibosdk_cancel = 2131362267;
	public static final int weibosdk_close = 2131362271;
	public static final int weibosdk_comment = 2131362277;
	public static final int weibosdk_del_pic = 2131362276;
	public static final int weibosdk_delete_all = 2131362265;
	public static final int weibosdk_fav = 2131362279;
	public static final int weibosdk_forward = 2131362278;
	public static final int weibosdk_ok = 2131362266;
	public static final int weibosdk_photo = 2131362270;
	public static final int weibosdk_please_login = 2131362273;
	public static final int weibosdk_send = 2131362269;
	public static final int weibosdk_send_failed = 2131362275;
	public static final int weibosdk_send_sucess = 2131362274;
	public static final int weibosdk_share_dialog_title = 2131362272;
	public static final int welcome_text1 = 2131361889;
	public static final int welcome_text2 = 2131361890;
	public static final int welcome_text3 = 2131361891;
	public static final int welcome_text4 = 2131361892;
	public static final int welcome_text5 = 2131361893;
	public static final int welcome_text6 = 2131361894;
	/**
	 * what_traffic_to 2131362086 is the lowest what_ value, and the others follow up to
	 * watch_video 2131362093. savetraffic_title 2131362094 comes directly after.
	 */
	public static final int what_chat_on_qq = 2131362089;
	public static final int what_download_music = 2131362092;
	public static final int what_play_internet_game = 2131362091;
	public static final int what_play_weixin = 2131362090;
	public static final int what_refresh_weibo = 2131362088;
	public static final int what_scan_webpage = 2131362087;
	public static final int what_traffic_to = 2131362086;
	public static final int what_watch_video = 2131362093;
	public static final int year = 2131361843;
	/**
	 * zip_setting 2131362186 comes first, and zip_set_levelN is 2131362186 + N. Then
	 * zip_before_name 2131362190 precedes zip_after_name 2131362191.
	 */
	public static final int zip_after_name = 2131362191;
	public static final int zip_before_name = 2131362190;
	public static final int zip_set_level1 = 2131362187;
	public static final int zip_set_level2 = 2131362188;
	public static final int zip_set_level3 = 2131362189;
	public static final int zip_setting = 2131362186;

	/**
	 * Does nothing. All members are static, so an instance adds no data and the fields are read
	 * through the class name.
	 */
	public R$string() {
	}
}
