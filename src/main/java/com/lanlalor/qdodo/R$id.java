/*
 * Maps each view id name used in the app's layouts to the int that the Android resource table
 * gives it, so code can find a view with findViewById(R$id.back_btn) or branch on View.getId().
 * Every member is a public static final int with a literal value, and the class holds no other
 * state or behaviour. These are compile-time constants, so javac copies the numbers into each
 * class that reads them, and a changed value only takes effect in the dependents that are rebuilt.
 * A value that no longer matches the compiled layout makes findViewById return null for that name.
 */
package com.lanlalor.qdodo;

/**
 * The class is final and has only static fields, so it is read as R$id.name and needs no instance.
 * Because the fields are constants, they can serve as case labels in a switch on a clicked view's
 * getId(), which non-constant fields could not. If a value moves, any class still holding the old
 * inlined copy sends that view to a different case, or to none.
 */
public final class R$id {
	/**
	 * Field order follows neither name nor value. about_rl is 2131296277 yet sits above
	 * about_version_code at 2131296270, and aboutus_rl at 2131296646 is far from both. Look fields
	 * up by name, and let nothing depend on where a line sits in this class.
	 */
	public static final int about_rl = 2131296277;
	public static final int about_version_code = 2131296270;
	public static final int account_ll = 2131296602;
	public static final int aboutus_img = 2131296647;
	public static final int aboutus_rl = 2131296646;
	/**
	 * action_settings holds 2131296754, the largest value here. The smallest is auto_focus at
	 * 2131296256, so the ids share their upper bits and span at most 499 consecutive slots (754
	 * minus 256, plus one).
	 */
	public static final int action_settings = 2131296754;
	public static final int add_btn = 2131296381;
	public static final int adddevice_btn = 2131296594;
	public static final int address2_text = 2131296477;
	public static final int address_edit = 2131296473;
	public static final int address_listview = 2131296690;
	public static final int address_text = 2131296689;
	/**
	 * anname_text (2131296415) and annname_text (2131296416) differ by one letter and by one in
	 * value, and they name two separate views. Swapping them in a findViewById call still
	 * compiles. It returns the neighbouring view, or null if that view is not in the inflated
	 * layout.
	 */
	public static final int anname_text = 2131296415;
	public static final int annname_text = 2131296416;
	public static final int ano_ll = 2131296414;
	/**
	 * after_hour_edit is 2131296471 and after_minute_edit is 2131296472, the reverse of their
	 * order here. front_hour_edit and front_minute_edit take 2131296469 and 2131296470 just before
	 * them, so the four hour and minute fields form one consecutive run of values.
	 */
	public static final int after_minute_edit = 2131296472;
	public static final int after_hour_edit = 2131296471;
	public static final int anname_rl = 2131296315;
	public static final int anothername_img = 2131296316;
	public static final int anothername_edit = 2131296317;
	public static final int anothername_note_ll = 2131296312;
	public static final int anothername_rl = 2131296314;
	public static final int anothernamenote_text = 2131296313;
	public static final int applogo = 2131296281;
	public static final int appmane_text = 2131296282;
	public static final int arrow_btn = 2131296478;
	public static final int appversion_text = 2131296283;
	/**
	 * auto_focus has the lowest value. In Android's 0xPPTTEEEE id layout, 2131296256 is
	 * 0x7F090000: the top byte is the package, the next byte the resource type, and the low 16
	 * bits the entry. about_version_code at 2131296270 is therefore 0x7F09000E, entry 14 of the
	 * same package and type.
	 */
	public static final int auto_focus = 2131296256;
	public static final int back = 2131296402;
	public static final int back_btn = 2131296279;
	public static final int battery_pro = 2131296410;
	public static final int bond_btn = 2131296309;
	public static final int bond_rl = 2131296505;
	public static final int bondding_note_text = 2131296507;
	public static final int bonding_btn = 2131296506;
	public static final int bind_device_btn = 2131296521;
	public static final int bg_rl = 2131296657;
	/**
	 * bottomToTop, leftToRight, rightToLeft and topToBottom hold 2131296272 to 2131296275 in that
	 * alphabetical order, though they are declared far apart in this class. They are linked by
	 * their names only; code should not rely on their values being close together.
	 */
	public static final int bottomToTop = 2131296272;
	/**
	 * btn1 to btn10 run from 2131296370 to 2131296379, so for now btnN equals 2131296369 plus N.
	 * Code that computes an id this way, instead of naming the field, breaks once an id is added
	 * or removed below this range and the resource table renumbers the entries.
	 */
	public static final int btn1 = 2131296370;
	public static final int btn2 = 2131296371;
	public static final int btn3 = 2131296372;
	public static final int btn4 = 2131296373;
	public static final int btn5 = 2131296374;
	public static final int btn6 = 2131296375;
	public static final int btn7 = 2131296376;
	public static final int btn8 = 2131296377;
	public static final int btn9 = 2131296378;
	public static final int btn10 = 2131296379;
	public static final int button_list_ll = 2131296320;
	public static final int agreement_checkbox = 2131296682;
	public static final int agreement_ll = 2131296681;
	public static final int agreement_text = 2131296683;
	/**
	 * cancel_btn (2131296753), cancel_btns (2131296446) and cancle_btn (2131296318) are three
	 * distinct ids for three different views. Each must be paired with the layout that declares
	 * it. Renaming any one of them here without renaming the layout id leaves that view
	 * unreachable through this field.
	 */
	public static final int cancel_btn = 2131296753;
	public static final int cancel_btns = 2131296446;
	public static final int cancle_btn = 2131296318;
	public static final int change_name_rl = 2131296333;
	public static final int change_img = 2131296625;
	/**
	 * change_email_rl (2131296326) and chemail_rl (2131296327) are adjacent but separate. The same
	 * holds for change_name_rl and chname_rl (2131296333, 2131296334), and for change_nickname_rl
	 * and chnick_name_rl (2131296340, 2131296341). Each pair names two views, not one view twice.
	 */
	public static final int change_email_rl = 2131296326;
	public static final int change_nickname_rl = 2131296340;
	public static final int change_password_rl = 2131296623;
	public static final int change_text = 2131296624;
	public static final int changepmun_note_ll = 2131296345;
	public static final int changepmun_text = 2131296346;
	public static final int chckupdate_rl = 2131296749;
	public static final int check_rl = 2131296276;
	public static final int checkupdate_text = 2131296366;
	public static final int chemail_rl = 2131296327;
	public static final int chname_rl = 2131296334;
	public static final int chnick_name_rl = 2131296341;
	public static final int city_btn = 2131296655;
	public static final int city_rl = 2131296654;
	public static final int city_text = 2131296656;
	public static final int clear_rl = 2131296365;
	public static final int clear_note_ll = 2131296363;
	public static final int cnickname_edit = 2131296343;
	public static final int company_text = 2131296298;
	public static final int company_rl = 2131296297;
	public static final int companysite_text = 2131296299;
	public static final int close_rl = 2131296431;
	public static final int close_note_text = 2131296432;
	public static final int close_note_img = 2131296433;
	public static final int code_icon_img = 2131296666;
	public static final int common_title_set_text = 2131296368;
	public static final int common_title_text = 2131296278;
	public static final int code_edit = 2131296667;
	public static final int code_btn = 2131296664;
	public static final int collect_rl = 2131296632;
	public static final int collect_title_rl = 2131296582;
	public static final int collectmy_rl = 2131296585;
	public static final int contect_text = 2131296536;
	/**
	 * content (2131296467) and content_text (2131296311) are different ids. An id may be declared
	 * in several layouts. findViewById searches only the view tree it is called on and returns the
	 * first match, so the same constant can find different views depending on which layout was
	 * inflated.
	 */
	public static final int content = 2131296467;
	public static final int content_text = 2131296311;
	public static final int content_framelayout = 2131296396;
	public static final int context_ll = 2131296391;
	public static final int context_title_text = 2131296393;
	public static final int context_web = 2131296395;
	public static final int count_edit = 2131296563;
	public static final int count_rl = 2131296562;
	public static final int currentversion_rl = 2131296575;
	public static final int current_version_text = 2131296747;
	public static final int cversion_rl = 2131296746;
	public static final int date_text = 2131296515;
	/**
	 * decode, decode_failed and decode_succeeded sit in one block of values from 2131296256 to
	 * 2131296267, in alphabetical order. The block also holds auto_focus, encode_failed,
	 * encode_succeeded, launch_product_query, quit, restart_preview, return_scan_result and the
	 * two search_book_contents ids. Like every member they are plain distinct ints, and nothing in
	 * this class ties any of them to an action.
	 */
	public static final int decode = 2131296257;
	public static final int decode_failed = 2131296258;
	public static final int decode_succeeded = 2131296259;
	public static final int del_btn = 2131296584;
	public static final int deuser_name_img = 2131296662;
	public static final int deletenick_img = 2131296680;
	public static final int deletecode_img = 2131296668;
	public static final int deletepassword_img = 2131296672;
	public static final int delpassword_img = 2131296676;
	public static final int device_text = 2131296398;
	public static final int device_edit = 2131296305;
	public static final int device_listview = 2131296442;
	public static final int devicecode_btn = 2131296306;
	public static final int detelenumber_img = 2131296665;
	public static final int delete_btn = 2131296403;
	public static final int drawer = 2131296466;
	public static final int down_text = 2131296369;
	public static final int edit_img = 2131296607;
	public static final int el_ll = 2131296548;
	public static final int email_insure_btn = 2131296330;
	public static final int email_edit = 2131296329;
	public static final int email_img = 2131296328;
	public static final int email_note_ll = 2131296324;
	public static final int emailnote_text = 2131296325;
	public static final int enter_btn = 2131296597;
	public static final int encode_failed = 2131296260;
	public static final int encode_succeeded = 2131296261;
	public static final int electric_text = 2131296409;
	public static final int exit_btn = 2131296576;
	public static final int example_lv_list = 2131296483;
	public static final int faddress_text = 2131296492;
	public static final int faddressadd_text = 2131296458;
	public static final int favorite_rl = 2131296389;
	public static final int favorite_check = 2131296390;
	public static final int fdistric_edit = 2131296497;
	public static final int fdistric_text = 2131296495;
	public static final int fdistricadd_edit = 2131296463;
	public static final int feedback_edit = 2131296447;
	public static final int fence_adddistric_rl = 2131296460;
	public static final int fence_address_rl = 2131296491;
	public static final int fence_addaddress_rl = 2131296457;
	public static final int fence_note_text = 2131296480;
	public static final int fence_distric_rl = 2131296494;
	public static final int fence_ll = 2131296479;
	public static final int fdistricadd_text = 2131296461;
	public static final int fence_addname_rl = 2131296450;
	public static final int fence_name_rl = 2131296484;
	public static final int fence_note_btn = 2131296545;
	public static final int fence_rl = 2131296417;
	public static final int fence_text = 2131296419;
	public static final int fence_time_rl = 2131296487;
	public static final int fence_title_layout = 2131296543;
	public static final int fence_week_rl = 2131296489;
	public static final int fenceadd_time_rl = 2131296453;
	public static final int fenceadd_week_rl = 2131296455;
	public static final int ffdistricstrange_text = 2131296732;
	public static final int ffdistricstrangeadd_text = 2131296717;
	public static final int ffstrange_address_rl = 2131296728;
	public static final int ffstrange_addressadd_rl = 2131296474;
	public static final int ffstrangeaddress_text = 2131296729;
	public static final int ffstrangeaddressadd_text = 2131296475;
	public static final int ffstrangefdistric_add_edit = 2131296719;
	public static final int ffstrangefdistric_edit = 2131296734;
	public static final int ffstrangefence_districadd_rl = 2131296716;
	public static final int ffstrangefence_distric_rl = 2131296731;
	public static final int ffstrangete_add_text = 2131296718;
	public static final int ffstrangete_text = 2131296733;
	public static final int find_password_telephonenum_layout = 2131296498;
	public static final int findchild_title = 2131296508;
	/**
	 * fname_edit (2131296486) and fnameadd_edit (2131296452) are separate ids. Many fence fields
	 * come in such pairs with and without "add", for example fweek_text and fweekadd_text, or
	 * location_img and locationadd_img. Code for one screen must use the set that its layout
	 * declares, or findViewById returns null.
	 */
	public static final int fname_edit = 2131296486;
	public static final int fname_text = 2131296485;
	public static final int fnameadd_edit = 2131296452;
	public static final int follow_btn = 2131296322;
	public static final int follow_interval_ll = 2131296523;
	public static final int foot_content_ll = 2131296577;
	public static final int forget_password_btn = 2131296567;
	public static final int fri_check = 2131296387;
	public static final int front_minute_edit = 2131296470;
	public static final int front_hour_edit = 2131296469;
	public static final int front = 2131296540;
	public static final int fstrangelocation_img = 2131296730;
	public static final int fstrangelocation_add_img = 2131296476;
	public static final int ftime_text = 2131296488;
	public static final int ftimeadd_text = 2131296454;
	public static final int fuaccount_note_layout = 2131296586;
	public static final int fweek_text = 2131296490;
	public static final int fweekadd_text = 2131296456;
	public static final int gray_ll = 2131296520;
	public static final int gridview = 2131296268;
	public static final int handle = 2131296468;
	public static final int history_btn = 2131296323;
	public static final int history_rl = 2131296518;
	public static final int imageView1 = 2131296589;
	public static final int information_rl = 2131296405;
	public static final int information_text = 2131296537;
	public static final int information_listView = 2131296538;
	public static final int information_title = 2131296533;
	public static final int input_code_layout = 2131296304;
	public static final int input_telephonenum_layout = 2131296663;
	public static final int inputdevice_edit = 2131296308;
	public static final int insure_btn = 2131296319;
	public static final int insurepassord_layout = 2131296705;
	public static final int insurepassword_edit = 2131296707;
	public static final int insurepassword_img = 2131296706;
	/**
	 * interval_text is 2131296524. It is followed by interval_minus_btn (2131296525),
	 * interval_minus_text (2131296526) and interval_add_btn (2131296527). time_minus_btn,
	 * time_minus_text and time_add_btn repeat the pattern at 2131296529 to 2131296531. The minus
	 * and add ids differ, so one click handler can tell the two directions apart by comparing
	 * getId() against each.
	 */
	public static final int interval_text = 2131296524;
	public static final int interval_minus_text = 2131296526;
	public static final int interval_minus_btn = 2131296525;
	public static final int interval_add_btn = 2131296527;
	public static final int last_text = 2131296412;
	public static final int lastone_text = 2131296413;
	public static final int launch_product_query = 2131296262;
	public static final int leftToRight = 2131296273;
	public static final int line1_text = 2131296441;
	public static final int line_rl = 2131296421;
	public static final int line_text = 2131296423;
	public static final int ll = 2131296392;
	public static final int ll_text = 2131296300;
	public static final int location_text = 2131296399;
	public static final int location_img = 2131296493;
	public static final int locationadd_img = 2131296459;
	public static final int login_btn = 2131296568;
	public static final int login_data_tv = 2131296380;
	public static final int login_img = 2131296561;
	public static final int login_title = 2131296302;
	public static final int logo_ll = 2131296590;
	public static final int logout_btn = 2131296627;
	public static final int logout_title_text = 2131296628;
	public static final int lookback_btn = 2131296501;
	public static final int low_electric_img = 2131296436;
	public static final int low_electric_rl = 2131296434;
	public static final int low_electric_text = 2131296435;
	public static final int man_radio = 2131296360;
	public static final int mapBack = 2131296509;
	public static final int map_rl = 2131296465;
	public static final int mdistric_text = 2131296621;
	public static final int memail_text = 2131296612;
	public static final int memailr_edit = 2131296613;
	public static final int meail_rl = 2131296611;
	public static final int message_btn = 2131296503;
	public static final int message_note_check = 2131296642;
	public static final int message_note_text = 2131296641;
	public static final int message_text = 2131296699;
	public static final int mdistrict_edit = 2131296622;
	public static final int mdistrict_rl = 2131296620;
	public static final int mmmessage_rl = 2131296583;
	public static final int mname_edit = 2131296616;
	public static final int mname_rl = 2131296614;
	public static final int mname_text = 2131296615;
	public static final int mon_check = 2131296383;
	public static final int msex_edit = 2131296619;
	public static final int msex_rl = 2131296617;
	public static final int msex_text = 2131296618;
	public static final int my_account_text = 2131296588;
	public static final int my_img = 2131296535;
	public static final int my_information_img = 2131296546;
	public static final int my_rl = 2131296629;
	public static final int myaccount_text = 2131296587;
	public static final int myadddevice_btn = 2131296592;
	public static final int myagreement_text = 2131296292;
	public static final int myagreement_rl = 2131296291;
	public static final int myagreement_img = 2131296293;
	public static final int myalldevice_rl = 2131296591;
	public static final int mycollect_text = 2131296633;
	public static final int mycollect_img = 2131296634;
	public static final int mydevice_rl = 2131296593;
	public static final int myfeedback_img = 2131296645;
	public static final int myfeedback_rl = 2131296643;
	public static final int myfeedback_text = 2131296644;
	public static final int myfence_img = 2131296420;
	public static final int myfence_text = 2131296418;
	public static final int myfucount_img = 2131296636;
	public static final int myimageView = 2131296406;
	public static final int myline_img = 2131296424;
	public static final int myline_text = 2131296422;
	public static final int mymessage_img = 2131296639;
	public static final int mymessage_rl = 2131296637;
	public static final int mymessage_text = 2131296638;
	public static final int mynote_text = 2131296364;
	public static final int mysecondcount_rl = 2131296635;
	public static final int myseting_rl = 2131296640;
	public static final int mytitle_rl = 2131296742;
	public static final int mywebsite_text = 2131296286;
	public static final int name_text = 2131296451;
	public static final int nick_insure_btn = 2131296344;
	public static final int nick_text = 2131296397;
	public static final int nickname_edit = 2131296679;
	public static final int name_edit = 2131296336;
	public static final int name_img = 2131296335;
	public static final int name_insure_btn = 2131296337;
	public static final int name_note_ll = 2131296331;
	public static final int namenote_text = 2131296332;
	public static final int nickname_img = 2131296342;
	public static final int nickname_layout = 2131296677;
	public static final int nickname_icon_img = 2131296678;
	public static final int nickname_note_ll = 2131296338;
	public static final int nickname_rl = 2131296504;
	public static final int note_text = 2131296339;
	public static final int newaccount_edit = 2131296694;
	public static final int newaccount_layout = 2131296693;
	public static final int newpassord_layout = 2131296703;
	public static final int newpassword_edit = 2131296696;
	public static final int newpassword_img = 2131296704;
	public static final int newpassword_layout = 2131296695;
	public static final int nexttime_btn = 2131296440;
	public static final int none_text = 2131296737;
	public static final int normal_text = 2131296517;
	public static final int normal_text1 = 2131296519;
	public static final int notbond_rl = 2131296595;
	public static final int note_message_text = 2131296550;
	public static final int note_title_img = 2131296502;
	public static final int note_title_text = 2131296698;
	public static final int noteone_text = 2131296481;
	public static final int notetwo_text = 2131296482;
	public static final int nothree_text = 2131296739;
	public static final int ntwo_text = 2131296738;
	public static final int now_btn = 2131296321;
	public static final int now_time_title = 2131296534;
	public static final int number_text = 2131296609;
	public static final int number_rl = 2131296608;
	public static final int open_note_img = 2131296430;
	public static final int open_note_text = 2131296429;
	public static final int open_recall_rl = 2131296428;
	public static final int pagefour_img = 2131296596;
	/**
	 * pass_edit (2131296566) and password_edit (2131296671) are separate fields. So are
	 * newpassword_edit (2131296696), setpassword_edit (2131296702) and insurepassword_edit
	 * (2131296707). Each input must be read through the id that the layout showing it declares,
	 * because a lookup with a sibling's id returns null or the wrong field.
	 */
	public static final int pass_edit = 2131296566;
	public static final int password_again_edit = 2131296675;
	public static final int password_again_icon_img = 2131296674;
	public static final int password_again_layout = 2131296673;
	public static final int password_edit = 2131296671;
	public static final int password_icon_img = 2131296670;
	public static final int password_img = 2131296565;
	public static final int password_layout = 2131296669;
	public static final int password_note_ll = 2131296522;
	public static final int online_user_list_item_textview = 2131296685;
	public static final int password_rl = 2131296564;
	public static final int pernickname_text = 2131296606;
	public static final int pattern_select_ll = 2131296510;
	public static final int pcode_edit = 2131296354;
	public static final int pcode_img = 2131296353;
	public static final int pcode_rl = 2131296352;
	public static final int percent_text = 2131296411;
	public static final int picture_layout = 2131296280;
	public static final int place_note_ll = 2131296648;
	public static final int placenote_rl = 2131296649;
	public static final int placenote_text = 2131296650;
	public static final int peeaccout_text = 2131296604;
	public static final int per_accout_text = 2131296603;
	public static final int per_img = 2131296601;
	public static final int per_nickname_text = 2131296605;
	public static final int personal_img = 2131296630;
	public static final int personal_rl = 2131296626;
	public static final int personback_btn = 2131296600;
	public static final int persontitle_rl = 2131296598;
	public static final int person_img = 2131296303;
	public static final int person_name_text = 2131296408;
	public static final int persontitle_text = 2131296599;
	public static final int pmunber_edit = 2131296350;
	public static final int pmunber_img = 2131296349;
	public static final int pmunber_rl = 2131296348;
	public static final int phone_insure_btn = 2131296355;
	public static final int phonemunber_rl = 2131296347;
	public static final int phonunber_edit = 2131296610;
	public static final int pmunbercode_btn = 2131296351;
	public static final int pop_layout = 2131296750;
	public static final int pop_rl = 2131296449;
	public static final int pop_ll = 2131296572;
	public static final int popwindow = 2131296443;
	public static final int powersaving_text = 2131296511;
	public static final int powerwasting_text = 2131296512;
	public static final int preview_view = 2131296740;
	public static final int province_btn = 2131296652;
	public static final int province_rl = 2131296651;
	public static final int province_item_text = 2131296539;
	public static final int province_text = 2131296653;
	public static final int qq_btn = 2131296569;
	public static final int quit = 2131296263;
	public static final int radio_group = 2131296513;
	public static final int realtabcontent = 2131296301;
	public static final int register_title = 2131296310;
	public static final int register_btn = 2131296684;
	public static final int register_img = 2131296658;
	public static final int reminder_text = 2131296748;
	public static final int restart_preview = 2131296264;
	public static final int return_scan_result = 2131296265;
	public static final int return_time_ll = 2131296528;
	public static final int rightToLeft = 2131296274;
	public static final int sat_check = 2131296388;
	public static final int save_btn = 2131296697;
	public static final int scene_camera_btn = 2131296444;
	public static final int scene_photo_btns = 2131296445;
	public static final int search_book_contents_failed = 2131296266;
	public static final int search_book_contents_succeeded = 2131296267;
	public static final int search_text = 2131296401;
	public static final int second_name_text = 2131296551;
	public static final int search_code_layout = 2131296307;
	public static final int secondaccount_edit = 2131296692;
	public static final int secondaccount_layout = 2131296691;
	public static final int serial_number_text = 2131296407;
	public static final int search_btn = 2131296687;
	public static final int search_edit = 2131296688;
	public static final int search_layout = 2131296686;
	public static final int setpassord_layout = 2131296700;
	public static final int setpassword_edit = 2131296702;
	public static final int setpassword_img = 2131296701;
	public static final int sex_change_note_ll = 2131296356;
	public static final int sex_change_rl = 2131296358;
	public static final int sex_change_text = 2131296357;
	public static final int sex_insure_btn = 2131296362;
	public static final int sex_radios = 2131296359;
	public static final int sina_btn = 2131296571;
	public static final int saccount_name_text = 2131296553;
	public static final int saccount_password_text = 2131296555;
	public static final int saccount_text = 2131296554;
	public static final int split = 2131296271;
	public static final int spassword_text = 2131296556;
	public static final int strange_edit = 2131296722;
	public static final int strange_name_rl = 2131296720;
	public static final int strange_text = 2131296721;
	public static final int strange_week_rl = 2131296723;
	public static final int strangeadd_edit = 2131296710;
	public static final int strangeadd_name_rl = 2131296708;
	public static final int strangeadd_text = 2131296709;
	public static final int strangeadd_week_rl = 2131296711;
	public static final int strangefaddress_text = 2131296726;
	public static final int strangefaddressadd_text = 2131296714;
	public static final int strangefence_address_rl = 2131296725;
	public static final int strangefence_ll = 2131296735;
	public static final int strangefence_note_btn = 2131296560;
	public static final int strangefence_note_text = 2131296736;
	public static final int strangefence_title_layout = 2131296558;
	public static final int strangefenceadd_address_rl = 2131296713;
	public static final int strangefweek_text = 2131296724;
	public static final int strangefweekadd_text = 2131296712;
	public static final int strangelocation_img = 2131296727;
	public static final int strangelocationadd_img = 2131296715;
	public static final int strangetime_set_text = 2131296557;
	public static final int strangetimeset_text = 2131296559;
	/**
	 * sunday_check to sat_check take 2131296382 to 2131296388 in week order starting with Sunday:
	 * mon 383, tue 384, wed 385, thurs 386, fri 387, sat 388. Sorting these ids therefore gives
	 * calendar order. Mapping a day index to an id by adding it to sunday_check, however, depends
	 * on the present numbering.
	 */
	public static final int sunday_check = 2131296382;
	public static final int submit_btn = 2131296448;
	public static final int sname_text = 2131296552;
	/**
	 * tab1_btn to tab4_btn are 2131296578 to 2131296581, one apart and in tab order. Each value is
	 * distinct, so a single listener can branch on getId() for the four tabs. Naming the fields in
	 * that branch keeps it correct even if the values shift.
	 */
	public static final int tab1_btn = 2131296578;
	public static final int tab2_btn = 2131296579;
	public static final int tab3_btn = 2131296580;
	public static final int tab4_btn = 2131296581;
	public static final int te_text = 2131296496;
	public static final int teadd_text = 2131296462;
	public static final int teall_time_text = 2131296394;
	public static final int telephone_icon_img = 2131296499;
	public static final int telephonenum_edit = 2131296500;
	public static final int test_ll = 2131296549;
	public static final int thurs_check = 2131296386;
	public static final int time_set_text = 2131296541;
	public static final int tilte_rl = 2131296464;
	public static final int time_add_btn = 2131296531;
	public static final int time_minus_btn = 2131296529;
	public static final int time_minus_text = 2131296530;
	public static final int time_recall_rl = 2131296425;
	public static final int time_text = 2131296400;
	/**
	 * title (2131296751), title_layout (2131296404), title_rl (2131296367), common_title_text
	 * (2131296278) and logout_title_text (2131296628) are unrelated ids despite the shared word. A
	 * screen's title view is reached only through the exact name its layout uses.
	 */
	public static final int title = 2131296751;
	public static final int timecount_text = 2131296532;
	public static final int timeset_text = 2131296542;
	public static final int timesetone_text = 2131296544;
	public static final int title_layout = 2131296404;
	public static final int title_rl = 2131296367;
	public static final int topToBottom = 2131296275;
	public static final int trace_btn = 2131296514;
	public static final int trecall_note_img = 2131296427;
	public static final int trecall_note_text = 2131296426;
	public static final int tracing_rl = 2131296516;
	public static final int tue_check = 2131296384;
	public static final int teview = 2131296745;
	public static final int two_text = 2131296743;
	public static final int twoback_btn = 2131296744;
	public static final int unusual_img = 2131296439;
	public static final int unusual_rl = 2131296437;
	public static final int unusual_text = 2131296438;
	public static final int update_progress = 2131296752;
	public static final int update_text = 2131296574;
	public static final int us_ll = 2131296284;
	public static final int user_icon_img = 2131296660;
	public static final int user_name_text = 2131296631;
	public static final int username_edit = 2131296661;
	public static final int username_layout = 2131296659;
	public static final int version_img = 2131296296;
	public static final int versionck_rl = 2131296294;
	public static final int versionck_text = 2131296295;
	public static final int versionupdate_note_ll = 2131296573;
	public static final int view_text = 2131296570;
	public static final int viewfinder_view = 2131296741;
	public static final int website_text = 2131296287;
	public static final int website_rl = 2131296285;
	public static final int wed_check = 2131296385;
	public static final int welcome_img = 2131296290;
	public static final int welcome_rl = 2131296288;
	public static final int welcome_text = 2131296289;
	public static final int woman_radio = 2131296361;
	public static final int webview = 2131296269;
	/**
	 * youyouy_rl is the last field declared, but its value of 2131296547 is mid-range. A new view
	 * id comes from adding it to a layout so that the resource table assigns the number. Picking
	 * the next free integer by hand here gives an id that no view carries.
	 */
	public static final int youyouy_rl = 2131296547;
}
