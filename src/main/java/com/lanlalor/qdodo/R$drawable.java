/*
 * Assigns each drawable resource name a fixed int identifier, from 0x7f020000 for add_btn_select
 * up to 0x7f020113 for white_point, rising by one per constant with no gaps, 276 values in all.
 * The numbering follows the character order of the names, in which an underscore sorts ahead of
 * any lowercase letter and a name sorts ahead of a longer name it prefixes. Each value is a
 * compile-time constant, so code that reads one holds its own copy and must be recompiled with
 * this class whenever the values change.
 */
package com.lanlalor.qdodo;

public final class R$drawable {
    
    /**
     * add_btn_select takes the lowest slot, 0x7f020000, because no other name here sorts before
     * it.
     */
    public static final int add_btn_select=0x7f020000;
    
    /**
     * applogo (0x7f020001) precedes applogo_backdrop (0x7f020002) because a name sorts ahead of
     * any longer name that begins with it.
     */
    public static final int applogo=0x7f020001;
    
    public static final int applogo_backdrop=0x7f020002;
    
    public static final int arrow_gray_down=0x7f020003;
    
    public static final int arrow_gray_right=0x7f020004;
    
    public static final int arrow_white_down=0x7f020005;
    
    public static final int auth_follow_cb_chd=0x7f020006;
    
    public static final int auth_follow_cb_unc=0x7f020007;
    
    public static final int auth_title_back=0x7f020008;
    
    public static final int back_btn_select=0x7f020009;
    
    /**
     * battery_off at 0x7f02000a sits one below battery_on at 0x7f02000b, since after the shared
     * "o" the letter "f" sorts before "n"; the same pattern puts each _off just under its _on.
     */
    public static final int battery_off=0x7f02000a;
    
    public static final int battery_on=0x7f02000b;
    
    public static final int bg_waiting=0x7f02000c;
    
    public static final int bonding_btn_select=0x7f02000d;
    
    public static final int btn_add_off=0x7f02000e;
    
    public static final int btn_add_on=0x7f02000f;
    
    public static final int btn_back_nor=0x7f020010;
    
    /**
     * The blue button sizes interleave rather than group: big_click 0x7f020011, big_off 0x12,
     * plain click 0x13, middle_click 0x14, middle_off 0x15, plain off 0x16, so plain click and off
     * are two apart.
     */
    public static final int btn_blue_big_click=0x7f020011;
    
    public static final int btn_blue_big_off=0x7f020012;
    
    public static final int btn_blue_click=0x7f020013;
    
    public static final int btn_blue_middle_click=0x7f020014;
    
    public static final int btn_blue_middle_off=0x7f020015;
    
    public static final int btn_blue_off=0x7f020016;
    
    public static final int btn_blue_small_click=0x7f020017;
    
    public static final int btn_blue_small_off=0x7f020018;
    
    public static final int btn_bonding_small_select=0x7f020019;
    
    public static final int btn_cancel_back=0x7f02001a;
    
    /**
     * The three captcha states fall in the order click 0x7f02001b, off 0x1c, on 0x1d, because "c"
     * sorts before "o" and "f" before "n".
     */
    public static final int btn_captcha_click=0x7f02001b;
    
    public static final int btn_captcha_off=0x7f02001c;
    
    public static final int btn_captcha_on=0x7f02001d;
    
    public static final int btn_code_select=0x7f02001e;
    
    public static final int btn_enter_select=0x7f02001f;
    
    /**
     * Weekday selectors are spread by spelling, not by weekday: btn_friday_select is 0x7f020020,
     * btn_monday_select 0x7f02002d, btn_saturday_select 0x7f020030 and btn_tuesday_select
     * 0x7f02003d.
     */
    public static final int btn_friday_select=0x7f020020;
    
    public static final int btn_gray_big_click=0x7f020021;
    
    public static final int btn_gray_big_off=0x7f020022;
    
    public static final int btn_gray_click=0x7f020023;
    
    public static final int btn_gray_off=0x7f020024;
    
    public static final int btn_gray_small_click=0x7f020025;
    
    public static final int btn_gray_small_off=0x7f020026;
    
    public static final int btn_login_select=0x7f020027;
    
    public static final int btn_map_arrow_down_select=0x7f020028;
    
    public static final int btn_map_arrow_up_select=0x7f020029;
    
    public static final int btn_message_not_select=0x7f02002a;
    
    public static final int btn_minus_off=0x7f02002b;
    
    public static final int btn_minus_on=0x7f02002c;
    
    public static final int btn_monday_select=0x7f02002d;
    
    public static final int btn_qq_select=0x7f02002e;
    
    public static final int btn_register_select=0x7f02002f;
    
    public static final int btn_saturday_select=0x7f020030;
    
    public static final int btn_sina_select=0x7f020031;
    
    /**
     * The seven btn_small_ entries sit together at 0x7f020032 through 0x7f020038, since the shared
     * prefix keeps other btn_ names out of the run.
     */
    public static final int btn_small_friday_select=0x7f020032;
    
    public static final int btn_small_monday_select=0x7f020033;
    
    public static final int btn_small_saturday_select=0x7f020034;
    
    public static final int btn_small_trday_select=0x7f020035;
    
    public static final int btn_small_tuesday_select=0x7f020036;
    
    public static final int btn_small_week_select=0x7f020037;
    
    public static final int btn_small_wensday_select=0x7f020038;
    
    public static final int btn_switch_select=0x7f020039;
    
    public static final int btn_trace_off=0x7f02003a;
    
    public static final int btn_trace_on=0x7f02003b;
    
    public static final int btn_trday_select=0x7f02003c;
    
    public static final int btn_tuesday_select=0x7f02003d;
    
    public static final int btn_week_select=0x7f02003e;
    
    /**
     * btn_wensday_select_xml is the last btn_ entry at 0x7f02003f; the button_ names begin at
     * 0x7f020040 because "bt" sorts before "bu".
     */
    public static final int btn_wensday_select_xml=0x7f02003f;
    
    public static final int button_consult_home_icon=0x7f020040;
    
    public static final int button_find_home_icon=0x7f020041;
    
    public static final int button_font_white_style=0x7f020042;
    
    public static final int button_home_down=0x7f020043;
    
    public static final int button_home_icon_select=0x7f020044;
    
    public static final int button_home_up=0x7f020045;
    
    public static final int button_list_select=0x7f020046;
    
    public static final int button_mydevice_home_icon=0x7f020047;
    
    public static final int button_tab_icon=0x7f020048;
    
    public static final int button_usermsg_home_icon=0x7f020049;
    
    public static final int cancle_btn_select=0x7f02004a;
    
    public static final int check_box_auto_login_select=0x7f02004b;
    
    public static final int check_favorite_select=0x7f02004c;
    
    /**
     * check_off (0x7f02004d) and check_on (0x7f02004e) are adjacent, while check_trace_select
     * (0x7f02004f) follows them, because "o" sorts before "t".
     */
    public static final int check_off=0x7f02004d;
    
    public static final int check_on=0x7f02004e;
    
    public static final int check_trace_select=0x7f02004f;
    
    /**
     * custom_info_bubble (0x7f020050) comes just before custom_info_bubble1 (0x7f020051) because
     * it is a prefix of that name.
     */
    public static final int custom_info_bubble=0x7f020050;
    
    public static final int custom_info_bubble1=0x7f020051;
    
    public static final int delete_btn_select=0x7f020052;
    
    public static final int device_select=0x7f020053;
    
    public static final int edit_img_select=0x7f020054;
    
    public static final int edittext_back=0x7f020055;
    
    public static final int enter_click=0x7f020056;
    
    public static final int enter_off=0x7f020057;
    
    /**
     * forget_password_text_select and forgetpassword_text_select are two distinct constants,
     * 0x7f020058 and 0x7f020059; the underscore after "forget" sorts ahead of "p".
     */
    public static final int forget_password_text_select=0x7f020058;
    
    public static final int forgetpassword_text_select=0x7f020059;
    
    public static final int gray_point=0x7f02005a;
    
    public static final int head=0x7f02005b;
    
    public static final int ic_launcher=0x7f02005c;
    
    public static final int ico_blue_edit=0x7f02005d;
    
    public static final int ico_blue_favorites=0x7f02005e;
    
    public static final int ico_blue_feedback=0x7f02005f;
    
    public static final int ico_blue_message=0x7f020060;
    
    public static final int ico_blue_remind=0x7f020061;
    
    public static final int ico_blue_us=0x7f020062;
    
    public static final int ico_blue_user=0x7f020063;
    
    public static final int ico_delete=0x7f020064;
    
    public static final int ico_gray_captcha=0x7f020065;
    
    public static final int ico_gray_edit=0x7f020066;
    
    public static final int ico_gray_mail=0x7f020067;
    
    public static final int ico_gray_mobile=0x7f020068;
    
    public static final int ico_gray_nickname=0x7f020069;
    
    public static final int ico_gray_password=0x7f02006a;
    
    public static final int ico_gray_user=0x7f02006b;
    
    /**
     * The ico_menu_ entries form four off/on pairs from 0x7f02006c to 0x7f020073, each _off
     * exactly one below its _on.
     */
    public static final int ico_menu_equipment_off=0x7f02006c;
    
    public static final int ico_menu_equipment_on=0x7f02006d;
    
    public static final int ico_menu_news_off=0x7f02006e;
    
    public static final int ico_menu_news_on=0x7f02006f;
    
    public static final int ico_menu_search_off=0x7f020070;
    
    public static final int ico_menu_search_on=0x7f020071;
    
    public static final int ico_menu_user_off=0x7f020072;
    
    public static final int ico_menu_user_on=0x7f020073;
    
    public static final int ico_nav_add=0x7f020074;
    
    public static final int ico_nav_back=0x7f020075;
    
    public static final int ico_nav_cancel=0x7f020076;
    
    public static final int ico_nav_date=0x7f020077;
    
    public static final int ico_nav_delete=0x7f020078;
    
    /**
     * ico_nav_favorites_off (0x7f020079) and ico_nav_favorites_on (0x7f02007a) keep the
     * off-before-on order inside the ico_nav_ run of 0x74 to 0x7e.
     */
    public static final int ico_nav_favorites_off=0x7f020079;
    
    public static final int ico_nav_favorites_on=0x7f02007a;
    
    public static final int ico_nav_more=0x7f02007b;
    
    public static final int ico_nav_quit=0x7f02007c;
    
    public static final int ico_nav_register=0x7f02007d;
    
    public static final int ico_nav_save=0x7f02007e;
    
    public static final int ico_white_delete=0x7f02007f;
    
    /**
     * icon_progress follows ico_white_delete because "ico_" sorts ahead of "icon"; its value
     * 0x7f020080 is the step just after 0x7f02007f.
     */
    public static final int icon_progress=0x7f020080;
    
    public static final int img_cancel=0x7f020081;
    
    public static final int img_no=0x7f020082;
    
    public static final int img_select=0x7f020083;
    
    public static final int insure_btn_select=0x7f020084;
    
    public static final int layout_delete_select=0x7f020085;
    /**
     * <pre>
     * 标注
     * 
     * Tracing参数
     * </pre>
     */
    public static final int location=0x7f020086;
    
    /**
     * location_arrow at 0x7f020087 directly follows location at 0x7f020086, and the colored
     * location_ variants continue through 0x7f02008d.
     */
    public static final int location_arrow=0x7f020087;
    /**
     * 蓝色标注
     */
    public static final int location_blue=0x7f020088;
    /**
     * 设备详情
     */
    public static final int location_detailed=0x7f020089;
    /**
     * 标注
     */
    public static final int location_g=0x7f02008a;
    /**
     * 绿色标注
     */
    public static final int location_green=0x7f02008b;
    /**
     * 蓝点标注
     */
    public static final int location_j=0x7f02008c;
    /**
     * 红色标注
     */
    public static final int location_red=0x7f02008d;
    
    /**
     * logo takes 0x7f02008e, and the forty logo_ names after it run from 0x7f02008f to 0x7f0200b6,
     * which is 0x27 plus one values.
     */
    public static final int logo=0x7f02008e;
    
    public static final int logo_big=0x7f02008f;
    
    public static final int logo_douban=0x7f020090;
    
    public static final int logo_dropbox=0x7f020091;
    
    public static final int logo_email=0x7f020092;
    
    public static final int logo_evernote=0x7f020093;
    
    public static final int logo_facebook=0x7f020094;
    
    public static final int logo_flickr=0x7f020095;
    
    public static final int logo_foursquare=0x7f020096;
    
    public static final int logo_googleplus=0x7f020097;
    
    public static final int logo_instagram=0x7f020098;
    
    public static final int logo_kaixin=0x7f020099;
    
    public static final int logo_kakaostory=0x7f02009a;
    
    public static final int logo_kakaotalk=0x7f02009b;
    
    public static final int logo_line=0x7f02009c;
    
    public static final int logo_linkedin=0x7f02009d;
    
    public static final int logo_mingdao=0x7f02009e;
    
    public static final int logo_neteasemicroblog=0x7f02009f;
    
    public static final int logo_pinterest=0x7f0200a0;
    
    public static final int logo_qq=0x7f0200a1;
    
    public static final int logo_qq_click=0x7f0200a2;
    
    public static final int logo_qq_off=0x7f0200a3;
    
    public static final int logo_qzone=0x7f0200a4;
    
    public static final int logo_renren=0x7f0200a5;
    
    public static final int logo_shortmessage=0x7f0200a6;
    
    public static final int logo_sina_click=0x7f0200a7;
    
    public static final int logo_sina_off=0x7f0200a8;
    
    public static final int logo_sinaweibo=0x7f0200a9;
    
    public static final int logo_small=0x7f0200aa;
    
    public static final int logo_sohumicroblog=0x7f0200ab;
    
    public static final int logo_sohusuishenkan=0x7f0200ac;
    
    public static final int logo_tencentweibo=0x7f0200ad;
    
    public static final int logo_tumblr=0x7f0200ae;
    
    public static final int logo_twitter=0x7f0200af;
    
    public static final int logo_vkontakte=0x7f0200b0;
    
    public static final int logo_wechat=0x7f0200b1;
    
    public static final int logo_wechatfavorite=0x7f0200b2;
    
    public static final int logo_wechatmoments=0x7f0200b3;
    
    public static final int logo_yixin=0x7f0200b4;
    
    public static final int logo_yixinmoments=0x7f0200b5;
    
    public static final int logo_youdao=0x7f0200b6;
    
    /**
     * The main_btn_bg_ states run down 0x7f0200b7, selected 0x7f0200b8, up 0x7f0200b9, and
     * man_btn_select follows at 0x7f0200ba because "mai" sorts before "man".
     */
    public static final int main_btn_bg_down=0x7f0200b7;
    
    public static final int main_btn_bg_selected=0x7f0200b8;
    
    public static final int main_btn_bg_up=0x7f0200b9;
    
    public static final int man_btn_select=0x7f0200ba;
    
    /**
     * The map arrows are grouped by direction first: down_click 0x7f0200bb, down_off 0xbc, then
     * up_click 0xbd, up_off 0xbe.
     */
    public static final int map_arrow_down_click=0x7f0200bb;
    
    public static final int map_arrow_down_off=0x7f0200bc;
    
    public static final int map_arrow_up_click=0x7f0200bd;
    
    public static final int map_arrow_up_off=0x7f0200be;
    
    public static final int menu_backdrop=0x7f0200bf;
    
    public static final int minus_btn_select=0x7f0200c0;
    
    public static final int my_progress=0x7f0200c1;
    
    public static final int pin=0x7f0200c2;
    
    /**
     * The six power_ entries run 0x7f0200c3 to 0x7f0200c8 in the spelling order gray, green,
     * kelly, orange, red, yellow.
     */
    public static final int power_gray=0x7f0200c3;
    
    public static final int power_green=0x7f0200c4;
    
    public static final int power_kelly=0x7f0200c5;
    
    public static final int power_orange=0x7f0200c6;
    
    public static final int power_red=0x7f0200c7;
    
    public static final int power_yellow=0x7f0200c8;
    
    public static final int progress=0x7f0200c9;
    
    public static final int progress_bar_layout=0x7f0200ca;
    
    public static final int radio_off=0x7f0200cb;
    
    public static final int radio_on=0x7f0200cc;
    
    public static final int register_note_select=0x7f0200cd;
    
    public static final int scan=0x7f0200ce;
    
    public static final int share_vp_back=0x7f0200cf;
    
    /**
     * The seven ssdk_ entries occupy 0x7f0200d0 through 0x7f0200d6, between share_vp_back and
     * switch_backdrop.
     */
    public static final int ssdk_auth_title_back=0x7f0200d0;
    
    public static final int ssdk_back_arr=0x7f0200d1;
    
    public static final int ssdk_logo=0x7f0200d2;
    
    public static final int ssdk_oks_ptr_ptr=0x7f0200d3;
    
    public static final int ssdk_oks_shake_to_share_back=0x7f0200d4;
    
    public static final int ssdk_oks_yaoyiyao=0x7f0200d5;
    
    public static final int ssdk_title_div=0x7f0200d6;
    
    /**
     * switch_backdrop (0x7f0200d7) and the switch_btn_ pair (0xd8, 0xd9) come before switch_off
     * (0xda) and switch_on (0xdb), since "b" sorts before "o".
     */
    public static final int switch_backdrop=0x7f0200d7;
    
    public static final int switch_btn_off=0x7f0200d8;
    
    public static final int switch_btn_on=0x7f0200d9;
    
    public static final int switch_off=0x7f0200da;
    
    public static final int switch_on=0x7f0200db;
    
    /**
     * All tab_ entries, 0x7f0200dc to 0x7f0200e1, come before tabimg_ at 0x7f0200e2, because the
     * underscore sorts ahead of "i".
     */
    public static final int tab_a=0x7f0200dc;
    
    public static final int tab_a_click=0x7f0200dd;
    
    public static final int tab_b=0x7f0200de;
    
    public static final int tab_b_off=0x7f0200df;
    
    public static final int tab_c=0x7f0200e0;
    
    public static final int tab_d=0x7f0200e1;
    
    public static final int tabimg_a=0x7f0200e2;
    
    public static final int tabimg_b=0x7f0200e3;
    
    public static final int tabimg_c=0x7f0200e4;
    
    public static final int tabimg_d=0x7f0200e5;
    
    public static final int test_1080_1920=0x7f0200e6;
    
    /**
     * text, text_a, text_b, text_big, text_c and textbox run 0x7f0200e7 to 0x7f0200ec; text_big
     * lands between text_b and text_c because it extends text_b.
     */
    public static final int text=0x7f0200e7;
    
    public static final int text_a=0x7f0200e8;
    
    public static final int text_b=0x7f0200e9;
    
    public static final int text_big=0x7f0200ea;
    
    public static final int text_c=0x7f0200eb;
    
    public static final int textbox=0x7f0200ec;
    
    public static final int time_recall_img_select=0x7f0200ed;
    
    public static final int title_back=0x7f0200ee;
    
    public static final int title_shadow=0x7f0200ef;
    /**
     * 底色
     */
    public static final int tracing_backdrop=0x7f0200f0;
    /**
     * 底色
     */
    public static final int tracing_backdrop_small=0x7f0200f1;
    /**
     * 水滴
     */
    public static final int tracing_geofence=0x7f0200f2;
    /**
     * 绿色静止图标
     */
    public static final int tracing_green=0x7f0200f3;
    /**
     * 红色移动图标
     */
    public static final int tracing_red=0x7f0200f4;
    /**
     * 小问号
     */
    public static final int tracing_strange=0x7f0200f5;
    
    /**
     * week_big_friday_off starts the week_ block at 0x7f0200f6, directly after the last tracing_
     * value 0x7f0200f5.
     */
    public static final int week_big_friday_off=0x7f0200f6;
    
    public static final int week_big_friday_on=0x7f0200f7;
    
    public static final int week_big_monday_off=0x7f0200f8;
    
    public static final int week_big_monday_on=0x7f0200f9;
    
    public static final int week_big_saturday_off=0x7f0200fa;
    
    public static final int week_big_saturday_on=0x7f0200fb;
    
    public static final int week_big_sunday_off=0x7f0200fc;
    
    public static final int week_big_sunday_on=0x7f0200fd;
    
    /**
     * week_big_sunday_on2 at 0x7f0200fe gives the big set an extra member, so it holds 15 values,
     * 0xf6 to 0x104, against 14 for the small set.
     */
    public static final int week_big_sunday_on2=0x7f0200fe;
    
    public static final int week_big_thursday_off=0x7f0200ff;
    
    /**
     * week_big_thursday_on, at 0x7f020100, is the first value whose low half exceeds 0xff,
     * following week_big_thursday_off at 0x7f0200ff.
     */
    public static final int week_big_thursday_on=0x7f020100;
    
    public static final int week_big_tuesday_off=0x7f020101;
    
    public static final int week_big_tuesday_on=0x7f020102;
    
    public static final int week_big_wednesday_off=0x7f020103;
    
    public static final int week_big_wednesday_on=0x7f020104;
    
    /**
     * The small weekday entries run from 0x7f020105 to 0x7f020112, in the same day spelling order
     * as the big ones but without a second sunday_on.
     */
    public static final int week_small_friday_off=0x7f020105;
    
    public static final int week_small_friday_on=0x7f020106;
    
    public static final int week_small_monday_off=0x7f020107;
    
    public static final int week_small_monday_on=0x7f020108;
    
    public static final int week_small_saturday_off=0x7f020109;
    
    public static final int week_small_saturday_on=0x7f02010a;
    
    public static final int week_small_sunday_off=0x7f02010b;
    
    public static final int week_small_sunday_on=0x7f02010c;
    
    public static final int week_small_thursday_off=0x7f02010d;
    
    public static final int week_small_thursday_on=0x7f02010e;
    
    public static final int week_small_tuesday_off=0x7f02010f;
    
    public static final int week_small_tuesday_on=0x7f020110;
    
    public static final int week_small_wednesday_off=0x7f020111;
    
    public static final int week_small_wednesday_on=0x7f020112;
    
    /**
     * white_point holds the highest value, 0x7f020113, because "wh" sorts after every "week" name.
     */
    public static final int white_point=0x7f020113;
}
