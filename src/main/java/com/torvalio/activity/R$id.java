/*
 * Defines named int constants, one per field, with no methods and no mutable state, so there is no
 * call order to keep. Each field is public static final with a literal initializer, which makes it
 * a compile-time constant that the Java compiler copies into any class reading it. Changing a
 * number here therefore reaches other classes only once they are recompiled. The 544 fields hold
 * values from 2131492864 (applist) up to 2131493407 (widget_level_text).
 */
package com.torvalio.activity;

/**
 * Declared final, so no subclass can add or hide constants. With no constructor written, Java
 * supplies a public no-argument one, but every member is static and an instance holds nothing. The
 * dollar sign is an ordinary identifier character here, so references spell the class exactly as
 * R$id. Because the fields are constant expressions, they can also serve as case labels in a
 * switch statement, which plain static fields could not.
 */
public final class R$id
{
  /**
   * Declaration order has no effect on any value, and the list is only roughly alphabetical. This
   * field comes first, and later entries such as confirm before cancel break the order. Find a
   * field by searching for its name, not by its position.
   */
  public static final int ToWeiXinLine = 2131493265;
  public static final int aboutwv = 2131493201;
  public static final int action = 2131493152;
  public static final int action_back = 2131493141;
  public static final int action_box = 2131493144;
  public static final int action_icon = 2131493153;
  public static final int action_layout = 2131493151;
  public static final int action_more = 2131493148;
  public static final int action_setting = 2131493143;
  public static final int action_share = 2131493149;
  public static final int action_title = 2131493142;
  public static final int actionbar = 2131492927;
  public static final int ad = 2131493307;
  public static final int ad_image = 2131493150;
  public static final int ad_state = 2131493034;
  public static final int ad_status = 2131493035;
  public static final int adblock = 2131493004;
  public static final int adblockmoney = 2131493005;
  /**
   * The values from 2131492869 to 2131492879 form one unbroken run in this order: createApn,
   * createMsg, notice, apnName, apn, proxy, port, apnType, user, password, ppppwd. Their
   * declaration order differs from their value order.
   */
  public static final int apn = 2131492873;
  /**
   * Differs from apnname only in letter case. Java treats the two as separate fields with
   * different values, 2131492872 here and 2131493021 there, so a case slip in a reference still
   * compiles and silently yields the other number.
   */
  public static final int apnName = 2131492872;
  public static final int apnType = 2131492876;
  /**
   * Differs from apnlayout only by the underscore. This one is 2131492923 and apnlayout is
   * 2131493020, so the two names must not be used interchangeably.
   */
  public static final int apn_layout = 2131492923;
  public static final int apnlayout = 2131493020;
  public static final int applayout = 2131493154;
  public static final int apnname = 2131493021;
  public static final int applist = 2131492864;
  public static final int appname = 2131493177;
  public static final int appsize = 2131493178;
  public static final int appsnum = 2131493231;
  /**
   * Differs from appicon only by the capital I. This field holds 2131493179 and appicon holds
   * 2131493105, so check the exact spelling before referencing either.
   */
  public static final int appIcon = 2131493179;
  public static final int app_recommend = 2131493146;
  public static final int appicon = 2131493105;
  public static final int arrow = 2131493202;
  public static final int ask = 2131493203;
  public static final int banner_split = 2131493286;
  /**
   * Sits among the b entries by name, but its value belongs with a run from 2131493284 to
   * 2131493288. That run holds simple_flat_dialog_title, simple_flat_dialog_desprition,
   * banner_split, btn_simple_flat_dialog_left at 2131493287, and this right-hand field at
   * 2131493288.
   */
  public static final int btn_simple_flat_dialog_right = 2131493288;
  public static final int answer = 2131493204;
  public static final int attention_bravidor = 2131493048;
  public static final int attention_text = 2131493049;
  public static final int average_speed_id = 2131493083;
  public static final int average_traffic = 2131493115;
  public static final int back_layout = 2131493318;
  public static final int bottom = 2131492919;
  public static final int brand = 2131493282;
  /**
   * The five numbered check, save and floatwindow_mode fields interleave with a step of three. For
   * N from 1 to 5, floatwindow_modeN is 2131493179 + 3N, bt_checkN is 2131493180 + 3N, and
   * bt_saveN is 2131493181 + 3N. For N = 2 that gives 2131493185, 2131493186 and 2131493187, which
   * match the declared values.
   */
  public static final int bt_check1 = 2131493183;
  public static final int bt_check2 = 2131493186;
  public static final int bt_check3 = 2131493189;
  public static final int bt_check4 = 2131493192;
  public static final int bt_check5 = 2131493195;
  public static final int bt_save1 = 2131493184;
  public static final int bt_save2 = 2131493187;
  public static final int bt_save3 = 2131493190;
  public static final int bt_save4 = 2131493193;
  public static final int bt_save5 = 2131493196;
  public static final int btn = 2131493256;
  /**
   * The btnTo fields and their tv partners occupy 2131493255 to 2131493270. In most pairs the tv
   * field is exactly one above its btnTo field, for example 2131493260 and 2131493261. In two
   * pairs another field sits between them, so the gap is two. Do not assume a fixed offset between
   * a button and its text.
   */
  public static final int btnToKaiXin = 2131493269;
  public static final int btnToQZone = 2131493262;
  public static final int btnToRenRen = 2131493260;
  public static final int btnToSina = 2131493255;
  public static final int btnToTenc = 2131493258;
  public static final int btnToWeiXin = 2131493264;
  public static final int btnToWinXinSession = 2131493267;
  public static final int btn_simple_flat_dialog_left = 2131493287;
  public static final int btn_startvpn = 2131493123;
  /**
   * Out of alphabetical order. By value it falls in a short run: bottom is 2131492919, confirm_use
   * 2131492920, this field 2131492921, and open 2131492922.
   */
  public static final int confirm = 2131492921;
  public static final int cancel = 2131493272;
  public static final int cancel_report = 2131493171;
  public static final int catch_pest_days = 2131493217;
  public static final int catch_pest_now = 2131493219;
  public static final int catchpest_guide = 2131493008;
  public static final int certificate_date = 2131492964;
  public static final int certificate_layout = 2131492959;
  public static final int certificate_parent = 2131492958;
  public static final int certificate_scroll = 2131493087;
  public static final int check_update = 2131493039;
  public static final int checkbox = 2131493198;
  public static final int chrysanthemun_anim = 2131493172;
  public static final int chrysanthemun_text = 2131493173;
  public static final int city = 2131493275;
  public static final int close_proxy_btn = 2131492897;
  public static final int cloud_service = 2131493029;
  public static final int collect = 2131492956;
  public static final int confirm_use = 2131492920;
  public static final int connect_type = 2131493077;
  public static final int content = 2131492950;
  public static final int content1 = 2131493176;
  public static final int content2 = 2131493277;
  public static final int content3 = 2131493280;
  /**
   * createApn and createMsg are consecutive, at 2131492869 and 2131492870. editApn, by contrast,
   * sits apart at 2131492882 after listview.
   */
  public static final int createApn = 2131492869;
  public static final int createMsg = 2131492870;
  public static final int curse_line = 2131493131;
  public static final int cursor = 2131492892;
  public static final int day_used = 2131493113;
  public static final int daylist = 2131493296;
  public static final int daynum = 2131493174;
  public static final int days = 2131493218;
  /**
   * Continues the digit run that starts at integer_0. decimal_0 and decimal_1 are 2131493094 and
   * 2131493095, directly after num_point at 2131493093 and before num_unit at 2131493096.
   */
  public static final int decimal_0 = 2131493094;
  public static final int decimal_1 = 2131493095;
  public static final int defeat_user = 2131492962;
  public static final int description = 2131493157;
  public static final int description_icon = 2131493156;
  public static final int details = 2131493165;
  public static final int disclaimer = 2131492926;
  public static final int divideline = 2131493079;
  public static final int down1 = 2131493276;
  public static final int down2 = 2131493279;
  public static final int down3 = 2131493283;
  public static final int download = 2131493086;
  public static final int downtraffic = 2131493167;
  public static final int editApn = 2131492882;
  /**
   * The three edittext_line fields are not evenly spaced: 2131492935, 2131492943 and 2131492949.
   * The unit_menu fields near them follow a similar pattern at 2131492933, 2131492941 and
   * 2131492948.
   */
  public static final int edittext_line1 = 2131492935;
  public static final int edittext_line2 = 2131492943;
  public static final int edittext_line3 = 2131492949;
  public static final int feedback_qq = 2131493332;
  public static final int fifth = 2131492980;
  /**
   * The ordinal fields are consecutive except where point is inserted. first is 2131492975, second
   * …976, third …977, point …978, fourth …979, fifth …980, and unit …981 closes the run.
   */
  public static final int first = 2131492975;
  public static final int floatwindow_mode1 = 2131493182;
  public static final int floatwindow_mode2 = 2131493185;
  public static final int floatwindow_mode3 = 2131493188;
  public static final int floatwindow_mode4 = 2131493191;
  public static final int floatwindow_mode5 = 2131493194;
  public static final int floatwindow_status = 2131493028;
  public static final int floatwindow_text = 2131493027;
  public static final int fourth = 2131492979;
  /**
   * Each numbered fuc block brackets its neighbours by value. fuc1 at 2131493215 and fuc1_up at
   * …216 are followed by catch_pest_days, days and catch_pest_now, and fuc1_bottom closes the
   * block at …220. fuc2 runs from …221 to …228 and fuc3 from …229 to …234. fuc4 at …235 has no _up
   * or _bottom partner.
   */
  public static final int fuc1 = 2131493215;
  public static final int fuc1_bottom = 2131493220;
  public static final int fuc1_up = 2131493216;
  public static final int fuc2 = 2131493221;
  public static final int fuc2_bottom = 2131493228;
  public static final int fuc2_up = 2131493222;
  public static final int fuc3 = 2131493229;
  public static final int fuc3_bottom = 2131493234;
  public static final int fuc3_up = 2131493230;
  public static final int fuc4 = 2131493235;
  public static final int gb_unit = 2131493388;
  public static final int getrank = 2131492967;
  public static final int goto_image_zip_state = 2131493007;
  public static final int gprsspeed = 2131493080;
  public static final int graphic_title = 2131493119;
  public static final int gridview = 2131493295;
  public static final int guideLayout = 2131493121;
  public static final int guidePages = 2131492884;
  public static final int help = 2131492887;
  public static final int help_list = 2131493200;
  /**
   * The high, mid and low groups repeat a three-step pattern: layout, then zip_text, then zip.
   * High is 2131493132 to …134, mid is …135 to …137, and low is …138 to …140. For example,
   * mid_zip_text is mid_layout + 1 and mid_zip is mid_layout + 2.
   */
  public static final int high_layout = 2131493132;
  public static final int high_zip = 2131493134;
  public static final int high_zip_text = 2131493133;
  public static final int icon = 2131492970;
  public static final int image = 2131492989;
  public static final int imagemoney = 2131492990;
  public static final int img = 2131493386;
  public static final int index_nodata_label = 2131493212;
  /**
   * The index_ fields fill 2131493205 to 2131493214. Two are spelled stauts rather than status
   * (index_stauts_view and index_stauts_nodata). References must use that exact spelling, because
   * Java matches identifiers character by character.
   */
  public static final int index_note_detail1 = 2131493208;
  public static final int index_note_detail2 = 2131493209;
  public static final int index_notis = 2131493213;
  public static final int index_save_data = 2131493207;
  public static final int index_save_label = 2131493206;
  public static final int index_status_btn = 2131493210;
  public static final int index_status_btn2 = 2131493214;
  public static final int index_stauts_nodata = 2131493211;
  public static final int index_stauts_view = 2131493205;
  public static final int install = 2131493104;
  /**
   * integer_0, integer_1 and integer_2 take 2131493090 to 2131493092. With num_point, decimal_0,
   * decimal_1 and num_unit after them, they form one unbroken run of seven values.
   */
  public static final int integer_0 = 2131493090;
  public static final int integer_1 = 2131493091;
  public static final int integer_2 = 2131493092;
  public static final int item = 2131493273;
  public static final int kaixin_account = 2131492911;
  public static final int kaixin_account_status = 2131492912;
  public static final int kuainiao_id = 2131492901;
  public static final int kuainiao_id_text = 2131492902;
  public static final int layout = 2131492973;
  public static final int leveltext = 2131492963;
  public static final int levelimg = 2131492965;
  public static final int light = 2131493065;
  public static final int limited = 2131493108;
  public static final int limitnum = 2131493233;
  public static final int limitswitch = 2131493163;
  public static final int limitswitchs = 2131492865;
  public static final int line1 = 2131492932;
  public static final int line2 = 2131492940;
  public static final int linearLayout01 = 2131492883;
  public static final int linearLayout02 = 2131492885;
  public static final int linearLayout1 = 2131492888;
  public static final int list = 2131493271;
  public static final int listview = 2131492881;
  public static final int loading = 2131492898;
  public static final int loadingrefresh = 2131492972;
  public static final int loadingtext = 2131492971;
  public static final int low_layout = 2131493138;
  public static final int low_zip = 2131493140;
  public static final int low_zip_text = 2131493139;
  public static final int manage_accound = 2131493038;
  public static final int maxspeed_image = 2131493089;
  /**
   * mb_unit and gb_unit are adjacent, at 2131493387 and 2131493388. Between namespace at …385 and
   * weibosdk_llImage at …389, only img at …386 lies below them.
   */
  public static final int mb_unit = 2131493387;
  public static final int message = 2131492951;
  public static final int mid_layout = 2131493135;
  public static final int mid_zip = 2131493137;
  public static final int mid_zip_text = 2131493136;
  public static final int month_traffic_setting = 2131493247;
  public static final int more = 2131493294;
  public static final int more_feedback = 2131493238;
  public static final int more_game = 2131493237;
  public static final int more_layout = 2131493145;
  public static final int more_recommend = 2131493239;
  public static final int more_setting = 2131493236;
  public static final int msg = 2131493245;
  public static final int name = 2131493155;
  public static final int namespace = 2131493385;
  public static final int needle = 2131493064;
  public static final int needle_parent = 2131493063;
  /**
   * negativeAlertBtn and positiveAlertBtn at 2131493158 and …159 are a separate pair from
   * negativeButton and positiveButton at …162 and …161. The last two run in reverse order by
   * value, and tip at …160 sits between the pairs.
   */
  public static final int negative = 2131493248;
  public static final int negativeAlertBtn = 2131493158;
  public static final int negativeButton = 2131493162;
  public static final int network_text = 2131493069;
  public static final int nettypt = 2131493291;
  public static final int new_layout = 2131492982;
  public static final int normal = 2131493107;
  public static final int notice = 2131492871;
  public static final int notice_saved = 2131492917;
  public static final int notice_saved_status = 2131492918;
  public static final int notice_set = 2131493037;
  public static final int notice_used = 2131492915;
  public static final int notice_used_status = 2131492916;
  public static final int notification_alert = 2131493055;
  public static final int notification_layout = 2131493240;
  public static final int notification_model = 2131493243;
  public static final int notification_progressbar = 2131493241;
  public static final int notification_save = 2131493244;
  public static final int notification_used = 2131493242;
  /**
   * The num and point fields alternate from 2131493072: num1, point1, num2, point2, num3.
   * connect_type at …077 and speed_unit at …078 follow them.
   */
  public static final int num1 = 2131493072;
  public static final int num2 = 2131493074;
  public static final int num3 = 2131493076;
  public static final int num_point = 2131493093;
  public static final int num_unit = 2131493096;
  public static final int old_layout = 2131492985;
  public static final int on_scanning = 2131493013;
  public static final int on_scanning_app = 2131493014;
  public static final int open = 2131492922;
  public static final int openApn = 2131493018;
  public static final int openMsg = 2131493019;
  public static final int open_proxy_btn = 2131492896;
  public static final int operator = 2131492924;
  public static final int operator_phone_number = 2131492955;
  public static final int other = 2131492999;
  public static final int othermoney = 2131493000;
  public static final int package_end_day = 2131492945;
  public static final int package_traffic_set = 2131493036;
  public static final int packagetraffic = 2131492934;
  public static final int packagetraffic_layout = 2131492928;
  public static final int packagetraffic_setting = 2131492929;
  public static final int parent_view = 2131493197;
  public static final int password = 2131492878;
  public static final int pb = 2131492900;
  public static final int percent_traffic = 2131492953;
  public static final int permitnum = 2131493232;
  public static final int pest_num = 2131493016;
  public static final int ping_scanning = 2131493067;
  public static final int ping_scanning_back = 2131493068;
  public static final int plant = 2131493060;
  public static final int plant_black_background = 2131493066;
  public static final int plant_ready = 2131493061;
  public static final int plant_running = 2131493062;
  public static final int point = 2131492978;
  public static final int point1 = 2131493073;
  public static final int point2 = 2131493075;
  public static final int pop_list = 2131493246;
  public static final int port = 2131492875;
  public static final int positive = 2131493249;
  public static final int positiveAlertBtn = 2131493159;
  public static final int positiveButton = 2131493161;
  public static final int ppppwd = 2131492879;
  public static final int process_percent = 2131493252;
  public static final int progressbar = 2131493012;
  /**
   * The numbered progressbar fields do not follow value order across the save groups.
   * progressbar_2, _3 and _4 are 2131492988, …993 and …998, while progressbar_1 is the highest at
   * 2131493003. The suffix number therefore says nothing about which group a bar sits in by value.
   */
  public static final int progressbar_1 = 2131493003;
  public static final int progressbar_2 = 2131492988;
  public static final int progressbar_3 = 2131492993;
  public static final int progressbar_4 = 2131492998;
  public static final int proxy = 2131492874;
  public static final int proxy_info_txt = 2131492895;
  public static final int proxy_status = 2131493025;
  public static final int proxy_status_txt = 2131492894;
  public static final int querytraffic = 2131492954;
  public static final int qzone_account = 2131492907;
  public static final int qzone_account_status = 2131492908;
  public static final int radio_bt = 2131493175;
  public static final int rank = 2131493292;
  public static final int ranking_layout = 2131492961;
  public static final int rate = 2131493118;
  public static final int rating = 2131493180;
  public static final int recommend = 2131493147;
  public static final int remain = 2131493224;
  public static final int renren_account = 2131492909;
  public static final int renren_account_status = 2131492910;
  public static final int report_text = 2131493169;
  /**
   * Each status field here is exactly one above its partner. resident_notice_board is 2131492913
   * and resident_notice_status is …914; notice_used and notice_saved pair the same way at
   * …915/…916 and …917/…918.
   */
  public static final int resident_notice_board = 2131492913;
  public static final int resident_notice_status = 2131492914;
  public static final int result = 2131493290;
  public static final int rootId = 2131493306;
  public static final int root_layout = 2131493022;
  public static final int save = 2131493397;
  /**
   * The four save_*_layout groups each take five consecutive values in the same internal order:
   * layout, savetraffic_*, a progressbar, the item field and its money field. save_pic_layout
   * starts at 2131492986, save_text_layout at …991, save_other_layout at …996, and
   * save_adblock_layout at …3001.
   */
  public static final int save_adblock_layout = 2131493001;
  public static final int save_other_layout = 2131492996;
  public static final int save_pic_layout = 2131492986;
  public static final int save_text_layout = 2131492991;
  public static final int savedata0 = 2131492968;
  public static final int savedlist = 2131492984;
  public static final int savedmoney = 2131493251;
  public static final int savedtraffic = 2131493250;
  public static final int savedtraffic_layout = 2131492974;
  public static final int savetraffic_adblock = 2131493002;
  public static final int savetraffic_other = 2131492997;
  public static final int savetraffic_pic = 2131492987;
  public static final int savetraffic_text = 2131492992;
  public static final int scan_result = 2131493015;
  public static final int scan_result_nopest = 2131493017;
  public static final int scanning_img = 2131493010;
  public static final int scanning_layout = 2131493009;
  public static final int scanning_pest_num = 2131493011;
  public static final int second = 2131492976;
  public static final int seekbar = 2131493057;
  public static final int seekbar_msg = 2131493058;
  public static final int select_brand = 2131493281;
  public static final int select_city = 2131493274;
  public static final int select_operator = 2131493278;
  public static final int send_report = 2131493170;
  public static final int service_text = 2131493024;
  public static final int set_traffic_package = 2131493116;
  public static final int setted_traffic = 2131493223;
  public static final int setting = 2131493181;
  public static final int setting_floatwindow = 2131493026;
  public static final int setting_proxy = 2131493023;
  /**
   * The share_ fields take 2131493044 to 2131493054, with attention_bravidor and attention_text
   * inside at …048 and …049. Several share_ suffixes, such as llImage, flPic, ivImage, ivDelPic,
   * etEdit, rlTotal and tv_text_limit, also appear on another prefixed set near the end with
   * different values. A reference must therefore carry the correct prefix.
   */
  public static final int share_btnSend = 2131493054;
  public static final int share_etEdit = 2131493050;
  public static final int share_flPic = 2131493045;
  public static final int share_ivDelPic = 2131493047;
  public static final int share_ivImage = 2131493046;
  public static final int share_layout = 2131493006;
  public static final int share_llImage = 2131493044;
  public static final int share_ll_text_limit_unit = 2131493052;
  public static final int share_rlTotal = 2131493051;
  public static final int share_to_btn = 2131492966;
  public static final int share_tv_text_limit = 2131493053;
  public static final int shareto = 2131493253;
  public static final int shareto_top = 2131493254;
  public static final int simple_flat_dialog_desprition = 2131493285;
  public static final int simple_flat_dialog_title = 2131493284;
  /**
   * Each *_account field is immediately followed in value by its *_account_status field. The five
   * pairs run unbroken from 2131492903 to 2131492912, so the status value is always the account
   * value plus one.
   */
  public static final int sina_account = 2131492903;
  public static final int sina_account_status = 2131492904;
  public static final int sleep_traffic_monitor = 2131493298;
  public static final int speed_num_layout = 2131493071;
  public static final int speed_unit = 2131493078;
  /**
   * The speedgrades fields are declared in a different order from their values. By value the order
   * is turtle 2131493098, rabbit …099, sheep …100, horse …101, leopard …102, bravidor …103.
   */
  public static final int speedgrades_horse = 2131493101;
  public static final int speedgrades_leopard = 2131493102;
  public static final int speedgrades_bravidor = 2131493103;
  public static final int speedgrades_rabbit = 2131493099;
  public static final int speedgrades_sheep = 2131493100;
  public static final int speedgrades_turtle = 2131493098;
  public static final int speedtest_again = 2131493106;
  public static final int speedtest_button = 2131493070;
  public static final int speedtest_column = 2131493084;
  public static final int stackbar_layout = 2131493120;
  public static final int startbt = 2131493199;
  public static final int step1 = 2131492868;
  public static final int straffic_set = 2131493030;
  public static final int straffic_status = 2131493031;
  public static final int suggestion = 2131492867;
  public static final int tearbird = 2131493124;
  public static final int tecent_account = 2131492905;
  public static final int tecent_account_status = 2131492906;
  /**
   * Although declared here, the three test_ fields fall inside the value run of the umeng_xp_
   * prefixed fields. test_left is 2131493362, test_step …363 and test_right …364, so the step
   * value lies between left and right.
   */
  public static final int test_left = 2131493362;
  public static final int test_right = 2131493364;
  public static final int test_step = 2131493363;
  public static final int testspeed = 2131493059;
  public static final int testspeed_average_speed = 2131493082;
  public static final int testspeed_result = 2131493088;
  public static final int testspeed_result_degree = 2131493097;
  public static final int testspeed_warn = 2131493081;
  public static final int text = 2131492994;
  public static final int text1 = 2131492889;
  public static final int text2 = 2131492890;
  public static final int text3 = 2131492891;
  public static final int text4 = 2131492969;
  public static final int textmoney = 2131492995;
  public static final int third = 2131492977;
  public static final int time = 2131493289;
  public static final int tip = 2131493160;
  public static final int title = 2131492866;
  public static final int titles = 2131492983;
  public static final int toast_alert = 2131493056;
  public static final int traffic = 2131493164;
  public static final int traffic_end_day = 2131492947;
  public static final int traffic_end_day_layout = 2131492944;
  public static final int traffic_end_day_setting = 2131492946;
  public static final int traffic_layout = 2131493110;
  public static final int traffic_noti = 2131493109;
  public static final int traffic_package_remain = 2131493114;
  public static final int traffic_seeckbar = 2131492952;
  public static final int traffic_setting = 2131493297;
  public static final int trafficranklist = 2131492880;
  public static final int tv = 2131492899;
  public static final int tvQZone = 2131493263;
  public static final int tvRenRen = 2131493261;
  public static final int tvkaixin = 2131493270;
  public static final int tvsina = 2131493257;
  public static final int tvtenc = 2131493259;
  public static final int tvweixin = 2131493266;
  public static final int tvweixinSession = 2131493268;
  /**
   * Fields with this prefix fill 2131493299 through 2131493305 without gaps. rootId at …306 and ad
   * at …307 follow directly after them.
   */
  public static final int umeng_common_app = 2131493299;
  public static final int umeng_common_appIcon = 2131493300;
  public static final int umeng_common_description = 2131493304;
  public static final int umeng_common_notification = 2131493302;
  public static final int umeng_common_progress_bar = 2131493305;
  public static final int umeng_common_progress_text = 2131493301;
  public static final int umeng_common_title = 2131493303;
  /**
   * Fields with this prefix span 2131493308 to 2131493335, but two unprefixed fields fall inside
   * that run: back_layout at …318 and feedback_qq at …332. Value adjacency therefore does not
   * imply a shared prefix.
   */
  public static final int umeng_fb_age_spinner = 2131493334;
  public static final int umeng_fb_atomLinearLayout = 2131493308;
  public static final int umeng_fb_atom_left_margin = 2131493309;
  public static final int umeng_fb_atom_right_margin = 2131493313;
  public static final int umeng_fb_atomtxt = 2131493311;
  public static final int umeng_fb_bottom_sub = 2131493315;
  public static final int umeng_fb_btnSendFb = 2131493317;
  public static final int umeng_fb_bubble = 2131493310;
  public static final int umeng_fb_content = 2131493331;
  public static final int umeng_fb_conversation_title = 2131493314;
  public static final int umeng_fb_dev_reply = 2131493322;
  public static final int umeng_fb_editTxtFb = 2131493316;
  public static final int umeng_fb_exitBtn = 2131493326;
  public static final int umeng_fb_feedbackpreview = 2131493321;
  public static final int umeng_fb_gender_spinner = 2131493335;
  public static final int umeng_fb_goback_btn = 2131493329;
  public static final int umeng_fb_imgBtn_submitFb = 2131493319;
  public static final int umeng_fb_new_dev_reply_box = 2131493325;
  public static final int umeng_fb_new_reply_alert_title = 2131493324;
  public static final int umeng_fb_new_reply_notifier = 2131493320;
  public static final int umeng_fb_rootId = 2131493328;
  public static final int umeng_fb_see_detail_btn = 2131493327;
  public static final int umeng_fb_see_list_btn = 2131493330;
  public static final int umeng_fb_stateOrTime = 2131493312;
  public static final int umeng_fb_state_or_date = 2131493323;
  public static final int umeng_fb_submit = 2131493333;
  /**
   * Fields with this prefix span 2131493336 to 2131493384. The three test_ fields at …362 to …364
   * sit inside that span.
   */
  public static final int umeng_xp_ScrollView = 2131493353;
  public static final int umeng_xp_actionBar = 2131493347;
  public static final int umeng_xp_ad_action_btn = 2131493342;
  public static final int umeng_xp_appIcon0 = 2131493349;
  /**
   * Differs only in letter case from the appIcon0 field two lines above. This one is 2131493368
   * and that one 2131493349, and the nearby appicon1 to appicon3 continue from this field at …369
   * to …371.
   */
  public static final int umeng_xp_appicon0 = 2131493368;
  public static final int umeng_xp_appicon1 = 2131493369;
  public static final int umeng_xp_appicon2 = 2131493370;
  public static final int umeng_xp_appicon3 = 2131493371;
  public static final int umeng_xp_appname = 2131493350;
  public static final int umeng_xp_banner = 2131493336;
  public static final int umeng_xp_banner_more_txt = 2131493344;
  public static final int umeng_xp_cancel = 2131493348;
  public static final int umeng_xp_content = 2131493343;
  public static final int umeng_xp_des = 2131493341;
  public static final int umeng_xp_des0 = 2131493358;
  public static final int umeng_xp_detail0 = 2131493359;
  public static final int umeng_xp_dev = 2131493351;
  public static final int umeng_xp_dlCon = 2131493357;
  public static final int umeng_xp_gallery = 2131493374;
  public static final int umeng_xp_gallery_page_pointer = 2131493375;
  public static final int umeng_xp_gallery_parent = 2131493354;
  public static final int umeng_xp_gallery_progress = 2131493356;
  public static final int umeng_xp_handler_grid_item_icon = 2131493376;
  public static final int umeng_xp_handler_grid_item_tv = 2131493377;
  public static final int umeng_xp_horizontalstip = 2131493355;
  public static final int umeng_xp_icon = 2131493338;
  public static final int umeng_xp_icon_area = 2131493337;
  public static final int umeng_xp_list = 2131493378;
  public static final int umeng_xp_loading = 2131493383;
  public static final int umeng_xp_loading_progress = 2131493384;
  public static final int umeng_xp_loading_view = 2131493382;
  public static final int umeng_xp_name = 2131493340;
  public static final int umeng_xp_new_tip = 2131493339;
  public static final int umeng_xp_ok = 2131493352;
  public static final int umeng_xp_open_type = 2131493379;
  public static final int umeng_xp_panelHeight = 2131493346;
  public static final int umeng_xp_pb = 2131493345;
  public static final int umeng_xp_photo = 2131493360;
  public static final int umeng_xp_rootId = 2131493372;
  public static final int umeng_xp_size = 2131493361;
  public static final int umeng_xp_suppose = 2131493366;
  public static final int umeng_xp_suppose_iconparent = 2131493367;
  public static final int umeng_xp_swipeview = 2131493365;
  public static final int umeng_xp_web_main = 2131493380;
  public static final int umeng_xp_webview = 2131493373;
  public static final int uninstall = 2131493168;
  public static final int unit = 2131492981;
  public static final int unit1 = 2131492931;
  public static final int unit1_layout = 2131492930;
  public static final int unit2 = 2131492939;
  public static final int unit2_layout = 2131492938;
  public static final int unit_menu1 = 2131492933;
  public static final int unit_menu2 = 2131492941;
  public static final int unit_menu3 = 2131492948;
  public static final int unset_traffic = 2131493227;
  public static final int uptraffic = 2131493166;
  public static final int used = 2131493225;
  public static final int used_layout = 2131493117;
  public static final int used_traffic = 2131493112;
  public static final int used_traffic_layout = 2131493111;
  public static final int usedpercent = 2131493226;
  public static final int usedtraffic = 2131492942;
  public static final int usedtraffic_layout = 2131492936;
  public static final int usedtraffic_setting = 2131492937;
  public static final int user = 2131492877;
  public static final int usernum = 2131493293;
  public static final int vPager = 2131492893;
  public static final int viewGroup = 2131492886;
  public static final int vpn_guid_info = 2131493122;
  public static final int vpn_guide = 2131492925;
  public static final int vpn_no_available_go = 2131493125;
  public static final int waiting_ranking_layout = 2131492960;
  /**
   * Differs from webview only by the capital V. This field is 2131493381 and webview is
   * 2131492957, so a case slip selects a different value without any compile error.
   */
  public static final int webView = 2131493381;
  public static final int webview = 2131492957;
  /**
   * Fields with this prefix fall into two separate runs. rlTitle and the three buttons occupy
   * 2131493040 to …043, and the llImage through etEdit fields occupy …389 to …396. Do not expect
   * them to be contiguous.
   */
  public static final int weibosdk_btnClose = 2131493041;
  public static final int weibosdk_btnPhoto = 2131493042;
  public static final int weibosdk_btnSend = 2131493043;
  public static final int weibosdk_etEdit = 2131493396;
  public static final int weibosdk_flPic = 2131493393;
  public static final int weibosdk_ivDelPic = 2131493395;
  public static final int weibosdk_ivImage = 2131493394;
  public static final int weibosdk_llImage = 2131493389;
  public static final int weibosdk_ll_text_limit_unit = 2131493391;
  public static final int weibosdk_rlTitle = 2131493040;
  public static final int weibosdk_rlTotal = 2131493390;
  public static final int weibosdk_tv_text_limit = 2131493392;
  /**
   * The widget_ fields close the value range, from 2131493398 up to 2131493407 for
   * widget_level_text. Each state field is one below its button: wifi at …399/…400 and gprs at
   * …401/…402. The three rating fields sit at …404 to …406.
   */
  public static final int widget_go_app = 2131493398;
  public static final int widget_gprs_btn = 2131493402;
  public static final int widget_gprs_state = 2131493401;
  public static final int widget_level_text = 2131493407;
  public static final int widget_rating_first = 2131493404;
  public static final int widget_rating_layout = 2131493403;
  public static final int widget_rating_second = 2131493405;
  public static final int widget_rating_third = 2131493406;
  public static final int widget_wifi_btn = 2131493400;
  public static final int widget_wifi_state = 2131493399;
  public static final int wifispeed = 2131493085;
  public static final int zip_accelerate = 2131493129;
  public static final int zip_grade = 2131493032;
  /**
   * The zip_image, zip_saved, zip_accelerate and zip_text_item fields run from 2131493126 to …130,
   * with before one below after. zip_grade and zip_text are elsewhere, at 2131493032 and …033.
   */
  public static final int zip_image_after = 2131493127;
  public static final int zip_image_before = 2131493126;
  public static final int zip_saved = 2131493128;
  public static final int zip_text = 2131493033;
  /**
   * Highest of the zip run, at 2131493130. curse_line at …131 and high_layout at …132 continue
   * directly after it.
   */
  public static final int zip_text_item = 2131493130;
}
