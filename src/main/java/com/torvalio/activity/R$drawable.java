/*
 * Maps drawable names to fixed int identifiers, one public static final int per name, and holds
 * nothing else: no methods, no mutable state and no call order to respect. Because each field is a
 * compile-time constant, any class that reads one has the number copied into its own bytecode, so
 * changing a value here changes nothing in such a class until that class is recompiled too. All
 * 528 values share the upper half 0x7f02 and vary only in the lower 16 bits, from 0x0000 up to
 * 0x020f. Fields are listed largely by name, not by value, so neighbouring lines often hold
 * far-apart numbers.
 */
package com.torvalio.activity;

/**
 * Declared final and without an explicit constructor, so the compiler supplies a public
 * no-argument one; an instance could be made but would carry no data, since every member is
 * static. Readers use the fields directly as R$drawable.name, and because they are constant
 * expressions they also work as case labels in a switch over an int.
 */
public final class R$drawable {
    /**
     * Lowest value in the class: 0x7f020000 is 2130706432 + 131072 = 2130837504 in decimal, which
     * is how it would appear if printed with Integer.toString. Every other value here is this base
     * plus its lower 16 bits, for example 0x7f020001 = 2130837505.
     */
    public static final int abblock_bg = 0x7f020000;
    /**
     * Placed before the actionbar_ names because '_' (0x5F) sorts before 'b' (0x62) in character
     * order, which is why a name ordering and a value ordering agree here: 0x0001 follows 0x0000.
     */
    public static final int action_share = 0x7f020001;
    public static final int actionbar_bt_bg = 0x7f020002;
    /**
     * Breaks the running sequence: after 0x7f020002 on the line above, this jumps to 0x7f0201f2,
     * an offset of 0x1f2 = 498 from the base, or 2130838002 in decimal. Entries whose lower bits
     * are 0x01ce or higher are interleaved by name among the others, so a neighbour's value can
     * never be used to work out this one.
     */
    public static final int actionbar_click = 0x7f0201f2;
    public static final int actionbar_save = 0x7f0201f3;
    public static final int actionbar_save_bg = 0x7f020003;
    public static final int actionbar_save_click = 0x7f0201f4;
    public static final int adblock_open = 0x7f0201f0;
    public static final int adblock_open_click = 0x7f0201f1;
    /**
     * The three alert_button_ values run 0x208, 0x206, 0x207 in listed order: sorting by name puts
     * divider before normal and pressed, so the smallest of the three is on the second line, not
     * the first.
     */
    public static final int alert_button_divider = 0x7f020208;
    public static final int alert_button_normal = 0x7f020206;
    public static final int alert_button_pressed = 0x7f020207;
    public static final int apn_guide = 0x7f020004;
    public static final int app_box = 0x7f020005;
    public static final int app_item_click = 0x7f02020c;
    /**
     * The three app_item_details values count up 0x209, 0x20a, 0x20b, and app_item_click on the
     * line above holds 0x20c, one past the last of them even though it is listed first.
     */
    public static final int app_item_details1 = 0x7f020209;
    public static final int app_item_details2 = 0x7f02020a;
    public static final int app_item_details3 = 0x7f02020b;
    public static final int app_rating_bg = 0x7f020006;
    public static final int app_recommend = 0x7f020007;
    public static final int app_recommend_pressed = 0x7f020008;
    public static final int app_recommend_unpressed = 0x7f020009;
    public static final int appicon = 0x7f02000a;
    public static final int appitem_bg = 0x7f02000b;
    public static final int appnum_bg = 0x7f02000c;
    public static final int arrow = 0x7f02000d;
    public static final int banner_split_bar = 0x7f02000e;
    /**
     * Another high-block entry: 0x1dc, which lies between image_gray at 0x1db and
     * screen_background_black at 0x1dd, though all three are spread far apart in name order.
     */
    public static final int bg_color = 0x7f0201dc;
    public static final int bg_simple_flat_dialog = 0x7f02000f;
    public static final int big_bottom = 0x7f020010;
    public static final int big_bottom_bg = 0x7f020011;
    public static final int big_bottom_click = 0x7f020012;
    public static final int big_top = 0x7f020013;
    public static final int big_top_bg = 0x7f020014;
    public static final int big_top_click = 0x7f020015;
    public static final int btn_more = 0x7f020016;
    public static final int button_blue = 0x7f0201ef;
    public static final int button_selector = 0x7f020017;
    public static final int catchpest_action = 0x7f020018;
    public static final int catchpest_action_bg = 0x7f020019;
    public static final int catchpest_action_click = 0x7f02001a;
    public static final int catchpest_danger = 0x7f02001b;
    public static final int catchpest_guide = 0x7f02001c;
    public static final int catchpest_now = 0x7f02001d;
    public static final int catchpest_progressbar = 0x7f02001e;
    public static final int catchpest_safe = 0x7f02001f;
    public static final int catchpest_seek = 0x7f020020;
    /**
     * The checkbox_ trio is consecutive, 0x21, 0x22, 0x23, because none of the high-block names
     * sorts between them; the same holds for close_normal, close_press and close_selector just
     * below at 0x25 to 0x27.
     */
    public static final int checkbox_off = 0x7f020021;
    public static final int checkbox_on = 0x7f020022;
    public static final int checkbox_selector = 0x7f020023;
    public static final int clickguide = 0x7f020024;
    public static final int close_normal = 0x7f020025;
    public static final int close_press = 0x7f020026;
    public static final int close_selector = 0x7f020027;
    public static final int cmnet = 0x7f020028;
    public static final int copyright = 0x7f020029;
    public static final int createapn = 0x7f02002a;
    public static final int ctnet = 0x7f02002b;
    public static final int del_pic = 0x7f02002c;
    public static final int dialog_bg = 0x7f02002d;
    public static final int dividerline = 0x7f020204;
    public static final int edittext_bg = 0x7f02002e;
    public static final int edittext_bg_focused = 0x7f02002f;
    /**
     * Each digit word appears with _bottom and _top variants as three consecutive values; here
     * eight, eight_bottom, eight_top are 0x30, 0x31, 0x32. The same pattern repeats for five (0x33
     * to 0x35), four (0x41 to 0x43), nine, one, seven, six, three, two and zero.
     */
    public static final int eight = 0x7f020030;
    public static final int eight_bottom = 0x7f020031;
    public static final int eight_top = 0x7f020032;
    public static final int five = 0x7f020033;
    public static final int five_bottom = 0x7f020034;
    public static final int five_top = 0x7f020035;
    public static final int floatwindow_bg = 0x7f020036;
    public static final int floatwindow_btn = 0x7f020037;
    public static final int floatwindow_btn_select = 0x7f020038;
    public static final int floatwindow_line1 = 0x7f020039;
    public static final int floatwindow_line2 = 0x7f02003a;
    public static final int floatwindow_save = 0x7f02003b;
    public static final int floatwindow_save_bg = 0x7f02003c;
    public static final int floatwindow_save_click = 0x7f02003d;
    public static final int floatwindow_setting = 0x7f02003e;
    public static final int floatwindow_setting_bg = 0x7f02003f;
    public static final int floatwindow_setting_click = 0x7f020040;
    public static final int four = 0x7f020041;
    public static final int four_bottom = 0x7f020042;
    public static final int four_top = 0x7f020043;
    public static final int gallery_text_color = 0x7f020044;
    public static final int girl_hig = 0x7f020045;
    public static final int girl_low = 0x7f020046;
    public static final int girl_mid = 0x7f020047;
    public static final int guide_view_btn = 0x7f020048;
    public static final int guide_view_btn_def = 0x7f0201d1;
    public static final int guide_view_btn_selected = 0x7f0201d2;
    public static final int guide_view_checkbox_selecte = 0x7f020049;
    public static final int guide_view_checkbox_selected1 = 0x7f02004a;
    public static final int guide_view_checkbox_unselected = 0x7f02004b;
    public static final int guide_view_page_indicator = 0x7f02004c;
    public static final int guide_view_page_indicator_focused = 0x7f02004d;
    public static final int guide_view_pic1 = 0x7f02004e;
    public static final int guide_view_pic2 = 0x7f02004f;
    public static final int guide_view_pic4 = 0x7f020050;
    public static final int guide_view_status = 0x7f020051;
    public static final int guide_view_status_cur = 0x7f020052;
    /**
     * Sits at 0x1d0, directly after index_fuc_def at 0x1cf in value but about forty lines away in
     * listing order.
     */
    public static final int guide_view_text_color = 0x7f0201d0;
    public static final int hand = 0x7f020053;
    public static final int haslimited = 0x7f020054;
    public static final int haslimited_bg = 0x7f020055;
    public static final int help_cur = 0x7f020056;
    public static final int help_tab_bg = 0x7f020057;
    public static final int ic_action_search = 0x7f020058;
    public static final int ic_ads_app = 0x7f020059;
    public static final int ic_ads_notification = 0x7f02005a;
    public static final int ic_back = 0x7f02005b;
    public static final int ic_blocked = 0x7f02005c;
    public static final int ic_danger = 0x7f02005d;
    public static final int ic_fake = 0x7f02005e;
    public static final int ic_half_star = 0x7f02005f;
    public static final int ic_index_fuc1 = 0x7f020060;
    public static final int ic_index_fuc2 = 0x7f020061;
    public static final int ic_index_fuc3 = 0x7f020062;
    public static final int ic_index_fuc4 = 0x7f020063;
    public static final int ic_index_fuc_bg = 0x7f020064;
    public static final int ic_index_triangle_blue = 0x7f020065;
    public static final int ic_index_triangle_blue_def = 0x7f020066;
    public static final int ic_index_triangle_blue_pressed = 0x7f020067;
    public static final int ic_index_triangle_red = 0x7f020068;
    public static final int ic_index_triangle_red_def = 0x7f020069;
    public static final int ic_index_triangle_red_pressed = 0x7f02006a;
    public static final int ic_lenovo_shoufa = 0x7f02006b;
    public static final int ic_no_star = 0x7f02006c;
    public static final int ic_payment = 0x7f02006d;
    public static final int ic_point1 = 0x7f02006e;
    public static final int ic_point2 = 0x7f02006f;
    public static final int ic_point3 = 0x7f020070;
    public static final int ic_point4 = 0x7f020071;
    public static final int ic_privacy = 0x7f020072;
    public static final int ic_secured = 0x7f020073;
    public static final int ic_star = 0x7f020074;
    public static final int ic_switch_month = 0x7f020075;
    public static final int ic_triangle = 0x7f020076;
    public static final int ic_unknown = 0x7f020077;
    public static final int icon_delwords = 0x7f020078;
    public static final int icon_launcher = 0x7f020079;
    public static final int icon_right = 0x7f02007a;
    public static final int image_gray = 0x7f0201db;
    public static final int index_fuc_btn = 0x7f02007b;
    /**
     * index_fuc_def is 0x1cf and index_fuc_focuse below it is 0x1ce, so within this pair the
     * listed order is the reverse of the numeric order. 0x1ce is also the smallest value in the
     * high block, the first one past zero_top at 0x1cd on the last field line.
     */
    public static final int index_fuc_def = 0x7f0201cf;
    public static final int index_fuc_focuse = 0x7f0201ce;
    public static final int index_proxy_status_off_btn = 0x7f02007c;
    public static final int index_proxy_status_on_btn = 0x7f02007d;
    public static final int index_proxy_status_on_btn_2 = 0x7f02007e;
    public static final int index_proxy_status_unclick = 0x7f02007f;
    public static final int info = 0x7f020080;
    public static final int input_contact = 0x7f020081;
    public static final int item_divider = 0x7f020082;
    public static final int left_cur = 0x7f020083;
    public static final int left_icon = 0x7f020084;
    /**
     * The three light_ values read 0x1e9, 0x1e8, 0x1ea down the page, so the middle line holds the
     * smallest.
     */
    public static final int light_black = 0x7f0201e9;
    public static final int light_blue = 0x7f0201e8;
    public static final int light_white = 0x7f0201ea;
    public static final int limite_click = 0x7f020085;
    public static final int line = 0x7f020086;
    public static final int list_bg = 0x7f0201eb;
    public static final int list_focus = 0x7f0201ec;
    public static final int list_item_bg = 0x7f020087;
    /**
     * The four loading names run 0x88, 0x89, 0x8a, 0x8b; since '_' sorts after '0' and '1' but
     * names here compare character by character, loading_02_02 precedes loading_03, which precedes
     * loading_1.
     */
    public static final int loading = 0x7f020088;
    public static final int loading_02_02 = 0x7f020089;
    public static final int loading_03 = 0x7f02008a;
    public static final int loading_1 = 0x7f02008b;
    public static final int loading_color = 0x7f02008c;
    public static final int loading_highlight = 0x7f02008d;
    public static final int loading_progressbar = 0x7f02008e;
    public static final int mask_layer = 0x7f02008f;
    public static final int mid_cur = 0x7f020090;
    public static final int mobile_net_off = 0x7f020091;
    public static final int mobile_net_on = 0x7f020092;
    public static final int more_feedback = 0x7f020093;
    public static final int more_game = 0x7f020094;
    public static final int more_pop_bg = 0x7f020095;
    public static final int more_pop_item_bg = 0x7f020096;
    public static final int more_pop_line = 0x7f020097;
    public static final int more_pop_top = 0x7f020098;
    public static final int more_recommend = 0x7f020099;
    public static final int more_settings = 0x7f02009a;
    public static final int nine = 0x7f02009b;
    public static final int nine_bottom = 0x7f02009c;
    public static final int nine_top = 0x7f02009d;
    public static final int nofication_sperator = 0x7f02009e;
    public static final int notification_bg = 0x7f02009f;
    public static final int notification_progress = 0x7f0200a0;
    public static final int one = 0x7f0200a1;
    public static final int one_bottom = 0x7f0200a2;
    public static final int one_top = 0x7f0200a3;
    public static final int openapn = 0x7f0200a4;
    public static final int openicon = 0x7f0200a5;
    public static final int option_help_down = 0x7f0200a6;
    public static final int option_help_right = 0x7f0200a7;
    public static final int page_indicator = 0x7f0200a8;
    public static final int page_indicator_focused = 0x7f0200a9;
    public static final int pic_0 = 0x7f0200aa;
    public static final int pic_1 = 0x7f0200ab;
    public static final int pic_2 = 0x7f0200ac;
    public static final int pic_2g3g = 0x7f0200ad;
    public static final int pic_3 = 0x7f0200ae;
    public static final int pic_4 = 0x7f0200af;
    public static final int pic_5 = 0x7f0200b0;
    public static final int pic_6 = 0x7f0200b1;
    public static final int pic_7 = 0x7f0200b2;
    public static final int pic_8 = 0x7f0200b3;
    public static final int pic_9 = 0x7f0200b4;
    public static final int pic_back = 0x7f0200b5;
    public static final int pic_blue_lighting = 0x7f0200b6;
    public static final int pic_blue_lighting_back = 0x7f0200b7;
    public static final int pic_box_1 = 0x7f0200b8;
    public static final int pic_box_2 = 0x7f0200b9;
    public static final int pic_certificate = 0x7f0200ba;
    public static final int pic_certificate_bg = 0x7f0200bb;
    public static final int pic_certificate_title = 0x7f0200bc;
    public static final int pic_column_background = 0x7f0200bd;
    public static final int pic_download_arrow = 0x7f0200be;
    public static final int pic_download_text = 0x7f0200bf;
    public static final int pic_information = 0x7f0200c0;
    public static final int pic_kbs = 0x7f0200c1;
    public static final int pic_light_off = 0x7f0200c2;
    public static final int pic_light_on = 0x7f0200c3;
    public static final int pic_mds = 0x7f0200c4;
    public static final int pic_needle_left = 0x7f0200c5;
    public static final int pic_plant_black_background = 0x7f0200c6;
    public static final int pic_plant_ready = 0x7f0200c7;
    public static final int pic_plant_runing = 0x7f0200c8;
    public static final int pic_plant_wait = 0x7f0200c9;
    public static final int pic_point = 0x7f0200ca;
    public static final int pic_shadow = 0x7f0200cb;
    public static final int pic_shadow_line = 0x7f0200cc;
    public static final int pic_share_attitude = 0x7f0200cd;
    public static final int pic_speedtest_button = 0x7f0200ce;
    public static final int pic_speedtest_button_pressed = 0x7f0200cf;
    public static final int pic_testspeed_bar = 0x7f0200d0;
    public static final int pic_testspeed_progress = 0x7f0200d1;
    public static final int pic_wifi = 0x7f0200d2;
    public static final int point = 0x7f0200d3;
    public static final int pop_bg = 0x7f0200d4;
    public static final int pop_text_bg = 0x7f0200d5;
    public static final int pop_text_color = 0x7f0200d6;
    public static final int popwindows_bg = 0x7f0200d7;
    public static final int progress_bar = 0x7f0200d8;
    public static final int progress_bar_border = 0x7f0200d9;
    /**
     * progress_bg is in the high block at 0x205, while progress_bar just above is 0xd8;
     * progress_horizontal below continues the low run at 0xda.
     */
    public static final int progress_bg = 0x7f020205;
    public static final int progress_horizontal = 0x7f0200da;
    public static final int progress_primary_holo_light = 0x7f0200db;
    public static final int progressbar = 0x7f0200dc;
    public static final int push_icon = 0x7f0200dd;
    public static final int recommand_icon = 0x7f0200de;
    public static final int red_dot = 0x7f0200df;
    public static final int right_cur = 0x7f0200e0;
    public static final int right_icon = 0x7f0200e1;
    /**
     * saved_item holds 0x7f02020f, the largest value in the class, 2130837504 + 527 = 2130838031
     * in decimal; saved_item_other below it is 0x20e, so this pair is also listed in descending
     * value.
     */
    public static final int saved_item = 0x7f02020f;
    public static final int saved_item_other = 0x7f02020e;
    public static final int savedata0 = 0x7f0200e2;
    public static final int savetraffic_cur = 0x7f0200e3;
    public static final int savetraffic_refresh = 0x7f0200e4;
    public static final int screen_background_black = 0x7f0201dd;
    public static final int seekbar_style = 0x7f0200e5;
    public static final int segmentation = 0x7f0200e6;
    public static final int set_package_traffic_bg = 0x7f0200e7;
    public static final int set_package_traffic_click = 0x7f0200e8;
    public static final int setting = 0x7f0200e9;
    public static final int settingbg = 0x7f0200ea;
    public static final int seven = 0x7f0200eb;
    public static final int seven_bottom = 0x7f0200ec;
    public static final int seven_top = 0x7f0200ed;
    public static final int sf_360 = 0x7f0200ee;
    public static final int sf_anzhi = 0x7f0200ef;
    public static final int sf_hiapk = 0x7f0200f0;
    public static final int share = 0x7f0200f1;
    public static final int share_logo_renren = 0x7f0200f2;
    public static final int share_logo_sina = 0x7f0200f3;
    public static final int share_logo_tencent = 0x7f0200f4;
    public static final int share_logo_weixin = 0x7f0200f5;
    public static final int share_logo_weixinsession = 0x7f0200f6;
    public static final int share_to_btn = 0x7f0200f7;
    /**
     * The simple_flat_dialog_ entries form two triples of normal, pressed and selector, left at
     * 0xf8 to 0xfa and right at 0xfb to 0xfd, consecutive because no other name sorts between
     * them.
     */
    public static final int simple_flat_dialog_left_btn_normal = 0x7f0200f8;
    public static final int simple_flat_dialog_left_btn_pressed = 0x7f0200f9;
    public static final int simple_flat_dialog_left_btn_selector = 0x7f0200fa;
    public static final int simple_flat_dialog_right_btn_normal = 0x7f0200fb;
    public static final int simple_flat_dialog_right_btn_pressed = 0x7f0200fc;
    public static final int simple_flat_dialog_right_btn_selector = 0x7f0200fd;
    public static final int six = 0x7f0200fe;
    public static final int six_bottom = 0x7f0200ff;
    public static final int six_top = 0x7f020100;
    public static final int small = 0x7f020101;
    public static final int small_bg = 0x7f020102;
    public static final int small_click = 0x7f020103;
    public static final int solid_blue = 0x7f0201e1;
    public static final int solid_dark_gray = 0x7f0201e6;
    public static final int solid_green = 0x7f0201e2;
    public static final int solid_light_gray = 0x7f0201e5;
    public static final int solid_orange = 0x7f0201e4;
    public static final int solid_red = 0x7f0201e0;
    public static final int solid_white = 0x7f0201e7;
    public static final int solid_yellow = 0x7f0201e3;
    public static final int speed_copper = 0x7f020104;
    public static final int speed_glod = 0x7f020105;
    public static final int speed_iron = 0x7f020106;
    public static final int speed_jiangyou = 0x7f020107;
    public static final int speed_silver = 0x7f020108;
    public static final int speedgrades_8 = 0x7f020109;
    public static final int speedgrades_background = 0x7f02010a;
    public static final int speedgrades_background_eight = 0x7f02010b;
    public static final int speedgrades_eight = 0x7f02010c;
    public static final int speedgrades_five = 0x7f02010d;
    public static final int speedgrades_four = 0x7f02010e;
    public static final int speedgrades_horse = 0x7f02010f;
    public static final int speedgrades_leopard = 0x7f020110;
    public static final int speedgrades_level = 0x7f020111;
    public static final int speedgrades_nine = 0x7f020112;
    public static final int speedgrades_one = 0x7f020113;
    public static final int speedgrades_point = 0x7f020114;
    /**
     * speedgrades_bravidor is listed between speedgrades_point and speedgrades_rabbit, out of
     * strict name order, and its value 0x115 also lies between theirs, 0x114 and 0x116, so here
     * value order follows position rather than spelling.
     */
    public static final int speedgrades_bravidor = 0x7f020115;
    public static final int speedgrades_rabbit = 0x7f020116;
    public static final int speedgrades_seven = 0x7f020117;
    public static final int speedgrades_sheep = 0x7f020118;
    public static final int speedgrades_six = 0x7f020119;
    public static final int speedgrades_star_off = 0x7f02011a;
    public static final int speedgrades_star_on = 0x7f02011b;
    public static final int speedgrades_three = 0x7f02011c;
    public static final int speedgrades_turtle = 0x7f02011d;
    public static final int speedgrades_two = 0x7f02011e;
    public static final int speedgrades_zero = 0x7f02011f;
    public static final int speedresult_ratingbar = 0x7f020120;
    public static final int speedtest_button_bg = 0x7f020121;
    /**
     * The speedtest_ colour-style entries lie in the high block from 0x1f9 to 0x203 and, like the
     * solid_ group, are not in numeric order down the page: this line is 0x1fc and the next one
     * 0x1fb.
     */
    public static final int speedtest_column_blue = 0x7f0201fc;
    public static final int speedtest_column_blue_white = 0x7f0201fb;
    public static final int speedtest_column_gray = 0x7f0201fa;
    public static final int speedtest_gray_background = 0x7f0201f9;
    public static final int speedtest_level_blue = 0x7f020203;
    public static final int speedtest_text_certificate = 0x7f020202;
    public static final int speedtest_text_gray = 0x7f0201fe;
    public static final int speedtest_text_loading = 0x7f020201;
    public static final int speedtest_text_refresh = 0x7f020200;
    public static final int speedtest_text_result = 0x7f0201ff;
    public static final int split_bar = 0x7f020122;
    public static final int split_bar_universal = 0x7f020123;
    public static final int status_bg = 0x7f020124;
    public static final int status_notification_off = 0x7f020125;
    public static final int status_notification_on = 0x7f020126;
    public static final int status_opened = 0x7f020127;
    public static final int status_unopen = 0x7f020128;
    public static final int tab_bg = 0x7f020129;
    public static final int tab_select_bg = 0x7f02012a;
    public static final int test_selector_def = 0x7f02012b;
    public static final int test_selector_focused = 0x7f02012c;
    public static final int testspeed_max_info = 0x7f0201fd;
    public static final int testspeedimg = 0x7f02012d;
    public static final int text_bg = 0x7f02012e;
    public static final int text_black = 0x7f0201d4;
    public static final int text_blue = 0x7f0201d8;
    public static final int text_gray = 0x7f0201d6;
    public static final int text_green = 0x7f0201d3;
    public static final int text_normal = 0x7f0201da;
    public static final int text_red = 0x7f0201d7;
    public static final int text_uninstall = 0x7f02020d;
    public static final int text_wihte = 0x7f0201d5;
    public static final int text_yellow = 0x7f0201d9;
    /**
     * The textspeed_ block holds 0x1f5 to 0x1f8 in order, sitting directly above the first
     * speedtest_ value 0x1f9 in number but far apart in the listing.
     */
    public static final int textspeed_btn_normal = 0x7f0201f5;
    public static final int textspeed_btn_pressed = 0x7f0201f6;
    public static final int textspeed_text_blue = 0x7f0201f7;
    public static final int textspeed_text_gray = 0x7f0201f8;
    public static final int textview_color = 0x7f02012f;
    public static final int three = 0x7f020130;
    public static final int three_bottom = 0x7f020131;
    public static final int three_top = 0x7f020132;
    public static final int thumb_bg = 0x7f020133;
    public static final int thumb_normal = 0x7f020134;
    public static final int thumb_pop = 0x7f020135;
    public static final int thumb_pressed = 0x7f020136;
    public static final int title_bar_bg = 0x7f020137;
    public static final int title_line = 0x7f020138;
    public static final int title_line_bold = 0x7f020139;
    public static final int title_logo = 0x7f02013a;
    public static final int titlebar_ic_back = 0x7f02013b;
    public static final int titlebar_ic_down01 = 0x7f02013c;
    public static final int titlebar_ic_down02 = 0x7f02013d;
    public static final int titlebar_ic_hopper = 0x7f02013e;
    public static final int titlebar_ic_re = 0x7f02013f;
    public static final int titlebar_ic_re_pressed = 0x7f020140;
    public static final int titlebar_ic_set = 0x7f020141;
    public static final int traffic_progressbar = 0x7f020142;
    public static final int trafficmonitorbg = 0x7f020143;
    public static final int trafficrank_detail = 0x7f020144;
    public static final int trans = 0x7f0201ed;
    public static final int trans_white = 0x7f0201ee;
    public static final int translucent_background = 0x7f0201de;
    public static final int transparent_background = 0x7f0201df;
    public static final int two = 0x7f020145;
    public static final int two_bottom = 0x7f020146;
    public static final int two_top = 0x7f020147;
    public static final int umeng_common_gradient_green = 0x7f020148;
    public static final int umeng_common_gradient_orange = 0x7f020149;
    public static final int umeng_common_gradient_red = 0x7f02014a;
    public static final int umeng_fb_bar_bg = 0x7f02014b;
    public static final int umeng_fb_blank_selector = 0x7f02014c;
    public static final int umeng_fb_bottom_banner = 0x7f02014d;
    public static final int umeng_fb_dev_bubble = 0x7f02014e;
    public static final int umeng_fb_gradient_green = 0x7f02014f;
    public static final int umeng_fb_gradient_orange = 0x7f020150;
    public static final int umeng_fb_gray_frame = 0x7f020151;
    public static final int umeng_fb_list_item = 0x7f020152;
    public static final int umeng_fb_list_item_pressed = 0x7f020153;
    public static final int umeng_fb_list_item_selector = 0x7f020154;
    public static final int umeng_fb_point_new = 0x7f020155;
    public static final int umeng_fb_point_normal = 0x7f020156;
    public static final int umeng_fb_see_list_normal = 0x7f020157;
    public static final int umeng_fb_see_list_pressed = 0x7f020158;
    public static final int umeng_fb_see_list_selector = 0x7f020159;
    public static final int umeng_fb_statusbar_icon = 0x7f02015a;
    public static final int umeng_fb_submit_selector = 0x7f02015b;
    public static final int umeng_fb_top_banner = 0x7f02015c;
    public static final int umeng_fb_user_bubble = 0x7f02015d;
    public static final int umeng_fb_write_normal = 0x7f02015e;
    public static final int umeng_fb_write_pressed = 0x7f02015f;
    public static final int umeng_fb_write_selector = 0x7f020160;
    public static final int umeng_share_bg_shareitem_nor = 0x7f020161;
    public static final int umeng_share_shareitem = 0x7f020162;
    public static final int umeng_share_shareto = 0x7f020163;
    public static final int umeng_share_shareto_stroke = 0x7f020164;
    public static final int umeng_share_shareto_title = 0x7f020165;
    public static final int umeng_xp_ca_item_button_bg = 0x7f020166;
    public static final int umeng_xp_ca_item_button_clicked = 0x7f020167;
    public static final int umeng_xp_ca_item_button_selector = 0x7f020168;
    public static final int umeng_xp_ca_item_pressed = 0x7f020169;
    public static final int umeng_xp_ca_item_selector = 0x7f02016a;
    public static final int umeng_xp_cm_back_button = 0x7f02016b;
    public static final int umeng_xp_cm_back_button_normal = 0x7f02016c;
    public static final int umeng_xp_cm_back_button_selected = 0x7f02016d;
    public static final int umeng_xp_cm_button_detail_button = 0x7f02016e;
    public static final int umeng_xp_cm_button_download = 0x7f02016f;
    public static final int umeng_xp_cm_button_download_click = 0x7f020170;
    public static final int umeng_xp_cm_button_download_selector = 0x7f020171;
    public static final int umeng_xp_cm_download_button_normal = 0x7f020172;
    public static final int umeng_xp_cm_download_button_selected = 0x7f020173;
    public static final int umeng_xp_cm_download_dialog_bg = 0x7f020174;
    public static final int umeng_xp_cm_download_dialog_close = 0x7f020175;
    public static final int umeng_xp_cm_download_dialog_close_clicked = 0x7f020176;
    public static final int umeng_xp_cm_download_dialog_close_selector = 0x7f020177;
    public static final int umeng_xp_cm_download_dialog_des_bg = 0x7f020178;
    public static final int umeng_xp_cm_loading = 0x7f020179;
    public static final int umeng_xp_cm_new_tip = 0x7f02017a;
    public static final int umeng_xp_cm_new_tip_bg = 0x7f02017b;
    public static final int umeng_xp_cm_new_tip_button = 0x7f02017c;
    public static final int umeng_xp_cm_recom_recoright = 0x7f02017d;
    public static final int umeng_xp_cm_titlebar_bg = 0x7f02017e;
    public static final int umeng_xp_cm_zhanwei = 0x7f02017f;
    public static final int umeng_xp_dc_template_grid_item_shadow_bg = 0x7f020180;
    public static final int umeng_xp_dc_template_list_browse = 0x7f020181;
    public static final int umeng_xp_dc_template_list_browse_clicked = 0x7f020182;
    public static final int umeng_xp_dc_template_list_browse_selector = 0x7f020183;
    public static final int umeng_xp_dc_template_list_content = 0x7f020184;
    public static final int umeng_xp_dc_template_list_content_clicked = 0x7f020185;
    public static final int umeng_xp_dc_template_list_content_selector = 0x7f020186;
    public static final int umeng_xp_dc_template_list_dashed_line = 0x7f020187;
    public static final int umeng_xp_dc_template_list_download = 0x7f020188;
    public static final int umeng_xp_dc_template_list_download_clicked = 0x7f020189;
    public static final int umeng_xp_dc_template_list_download_selector = 0x7f02018a;
    public static final int umeng_xp_dc_template_list_footview_loading = 0x7f02018b;
    public static final int umeng_xp_dc_template_list_item_bg = 0x7f02018c;
    public static final int umeng_xp_dc_template_list_item_text_selector = 0x7f02018d;
    public static final int umeng_xp_dc_template_list_open = 0x7f02018e;
    public static final int umeng_xp_dc_template_list_open_clicked = 0x7f02018f;
    public static final int umeng_xp_dc_template_list_open_selector = 0x7f020190;
    public static final int umeng_xp_dc_template_list_phone = 0x7f020191;
    public static final int umeng_xp_dc_template_list_phone_clicked = 0x7f020192;
    public static final int umeng_xp_dc_template_list_phone_selector = 0x7f020193;
    public static final int umeng_xp_wap_loading_seek = 0x7f020194;
    public static final int umeng_xp_wap_progressbar = 0x7f020195;
    public static final int umeng_xp_wap_seek = 0x7f020196;
    public static final int umeng_xp_wap_seek_bg = 0x7f020197;
    /**
     * Continues straight after the prefixed run at 0x198, and the nine uninstall entries fill
     * 0x198 to 0x1a0.
     */
    public static final int uninstall = 0x7f020198;
    public static final int uninstall_bg = 0x7f020199;
    public static final int uninstall_big = 0x7f02019a;
    public static final int uninstall_click = 0x7f02019b;
    public static final int uninstall_focus = 0x7f02019c;
    public static final int uninstall_img = 0x7f02019d;
    public static final int uninstall_new_bg = 0x7f02019e;
    public static final int uninstall_normal = 0x7f02019f;
    public static final int uninstall_small = 0x7f0201a0;
    public static final int unionnet = 0x7f0201a1;
    /**
     * The four unit_ names take 0x1a2 to 0x1a5; ordering by name puts b, gb, kb, mb in that order,
     * so the value order here does not follow any size order of the units.
     */
    public static final int unit_b = 0x7f0201a2;
    public static final int unit_gb = 0x7f0201a3;
    public static final int unit_kb = 0x7f0201a4;
    public static final int unit_mb = 0x7f0201a5;
    public static final int unlimit = 0x7f0201a6;
    public static final int unlimit_bg = 0x7f0201a7;
    public static final int unrooted = 0x7f0201a8;
    public static final int unset_packagetraffic = 0x7f0201a9;
    public static final int vpn_explantion_arrow = 0x7f0201aa;
    public static final int vpn_explantion_internet = 0x7f0201ab;
    public static final int vpn_explantion_phone = 0x7f0201ac;
    public static final int vpn_guide = 0x7f0201ad;
    public static final int vpn_guide_modern = 0x7f0201ae;
    public static final int vpn_no_available_bg = 0x7f0201af;
    public static final int wandoujia = 0x7f0201b0;
    public static final int weibosdk_bg_btn = 0x7f0201b1;
    public static final int weibosdk_bg_content = 0x7f0201b2;
    public static final int weibosdk_bg_delwords = 0x7f0201b3;
    public static final int weibosdk_bg_delwords_nor = 0x7f0201b4;
    public static final int weibosdk_bg_delwords_sel = 0x7f0201b5;
    public static final int weibosdk_bg_title = 0x7f0201b6;
    public static final int weibosdk_close_normal = 0x7f0201b7;
    public static final int weibosdk_close_press = 0x7f0201b8;
    public static final int weibosdk_close_selector = 0x7f0201b9;
    public static final int weibosdk_del_pic = 0x7f0201ba;
    public static final int weibosdk_dialog_bg = 0x7f0201bb;
    public static final int weibosdk_icon_delwords = 0x7f0201bc;
    public static final int weibosdk_image_background = 0x7f0201bd;
    public static final int weibosdk_send_btn = 0x7f0201be;
    /**
     * The twelve widget_ values run from 0x1bf to 0x1ca without a gap; each state triple such as
     * gprs off, on, waiting holds three adjacent numbers, 0x1c3 to 0x1c5.
     */
    public static final int widget_bg = 0x7f0201bf;
    public static final int widget_bg_left = 0x7f0201c0;
    public static final int widget_bg_middle = 0x7f0201c1;
    public static final int widget_bg_right = 0x7f0201c2;
    public static final int widget_gprs_off = 0x7f0201c3;
    public static final int widget_gprs_on = 0x7f0201c4;
    public static final int widget_gprs_waiting = 0x7f0201c5;
    public static final int widget_money_hover = 0x7f0201c6;
    public static final int widget_money_link = 0x7f0201c7;
    public static final int widget_wifi_off = 0x7f0201c8;
    public static final int widget_wifi_on = 0x7f0201c9;
    public static final int widget_wifi_waiting = 0x7f0201ca;
    public static final int zero = 0x7f0201cb;
    public static final int zero_bottom = 0x7f0201cc;
    public static final int zero_top = 0x7f0201cd;
}
