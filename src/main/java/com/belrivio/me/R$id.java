/*
 * Declares 640 named int constants and nothing else: there are no methods, no state beyond these
 * compile-time values, and no call order to keep. From ALT through wide, each value is exactly one
 * more than the last, starting at 2131361792, and the names follow character-code order. In that
 * order capitals come before the underscore, and the underscore comes before lower-case letters.
 * The 55 brarevia_ names take the next run, followed by withText, wrap and wrap_content, ending at
 * 2131362431. Every value is distinct, so any two can be compared, or used together as case labels
 * in one switch, without a collision.
 */
package com.belrivio.me;

/**
 * The class is final and holds only static fields, so it cannot be subclassed, and callers read
 * each constant through the class name rather than an instance. Every field is a static final int
 * set from a literal, which makes it a compile-time constant. Java copies such a value into each
 * class that uses it, so a changed number here reaches those classes only once they are recompiled
 * too.
 */
public final class R$id {
  /**
   * ALT holds the lowest value, 2131361792. Every later value up to wide is this base plus the
   * number of names that come before it, and for ALT that count is zero.
   */
  public static final int ALT = 2131361792;
  
  public static final int CTRL = 2131361793;
  
  public static final int FUNCTION = 2131361794;
  
  public static final int META = 2131361795;
  
  /**
   * SHIFT is the fifth name, with four names before it, so its value is 2131361792 + 4 =
   * 2131361796.
   */
  public static final int SHIFT = 2131361796;
  
  /**
   * SYM closes the all-capital names. They lead the list because capitals, such as 'S' at code 83,
   * sort below every lower-case letter, which starts at 'a' at code 97.
   */
  public static final int SYM = 2131361797;
  
  /**
   * After the six capital names, accessibility_action_clickable_span takes offset 6 and the value
   * 2131361798. It precedes the custom action run because 'a' in "action" sorts before 'c' in
   * "custom".
   */
  public static final int accessibility_action_clickable_span = 2131361798;
  
  public static final int accessibility_custom_action_0 = 2131361799;
  
  public static final int accessibility_custom_action_1 = 2131361800;
  
  /**
   * The custom action numbers sort as text, not as numbers. accessibility_custom_action_10 follows
   * _1 because _1 is its start, and _10 to _19 all come before _2 because '1' sorts below '2'.
   */
  public static final int accessibility_custom_action_10 = 2131361801;
  
  public static final int accessibility_custom_action_11 = 2131361802;
  
  public static final int accessibility_custom_action_12 = 2131361803;
  
  public static final int accessibility_custom_action_13 = 2131361804;
  
  public static final int accessibility_custom_action_14 = 2131361805;
  
  public static final int accessibility_custom_action_15 = 2131361806;
  
  public static final int accessibility_custom_action_16 = 2131361807;
  
  public static final int accessibility_custom_action_17 = 2131361808;
  
  public static final int accessibility_custom_action_18 = 2131361809;
  
  public static final int accessibility_custom_action_19 = 2131361810;
  
  /**
   * Ten numbered names sit between _1 and _2, so accessibility_custom_action_2 is 2131361811,
   * offset 19, well past where a numeric order would put it. A new name such as _32 would sort
   * after _31 and before _4, and keeping the run gapless would push every later value up by one.
   */
  public static final int accessibility_custom_action_2 = 2131361811;
  
  public static final int accessibility_custom_action_20 = 2131361812;
  
  public static final int accessibility_custom_action_21 = 2131361813;
  
  public static final int accessibility_custom_action_22 = 2131361814;
  
  public static final int accessibility_custom_action_23 = 2131361815;
  
  public static final int accessibility_custom_action_24 = 2131361816;
  
  public static final int accessibility_custom_action_25 = 2131361817;
  
  public static final int accessibility_custom_action_26 = 2131361818;
  
  public static final int accessibility_custom_action_27 = 2131361819;
  
  public static final int accessibility_custom_action_28 = 2131361820;
  
  public static final int accessibility_custom_action_29 = 2131361821;
  
  /**
   * accessibility_custom_action_3 comes after _29 for the same reason: '3' is greater than '2', so
   * all of _20 to _29 sort earlier. Its value is 2131361822, offset 30.
   */
  public static final int accessibility_custom_action_3 = 2131361822;
  
  public static final int accessibility_custom_action_30 = 2131361823;
  
  public static final int accessibility_custom_action_31 = 2131361824;
  
  public static final int accessibility_custom_action_4 = 2131361825;
  
  public static final int accessibility_custom_action_5 = 2131361826;
  
  public static final int accessibility_custom_action_6 = 2131361827;
  
  public static final int accessibility_custom_action_7 = 2131361828;
  
  public static final int accessibility_custom_action_8 = 2131361829;
  
  public static final int accessibility_custom_action_9 = 2131361830;
  
  /**
   * action0 precedes action_bar because the digit '0', code 48, sorts below the underscore, code
   * 95. Its value is 2131361831, offset 39.
   */
  public static final int action0 = 2131361831;
  
  public static final int action_bar = 2131361832;
  
  public static final int action_bar_activity_content = 2131361833;
  
  public static final int action_bar_container = 2131361834;
  
  public static final int action_bar_root = 2131361835;
  
  public static final int action_bar_spinner = 2131361836;
  
  public static final int action_bar_subtitle = 2131361837;
  
  public static final int action_bar_title = 2131361838;
  
  public static final int action_container = 2131361839;
  
  public static final int action_context_bar = 2131361840;
  
  public static final int action_divider = 2131361841;
  
  public static final int action_image = 2131361842;
  
  public static final int action_menu_divider = 2131361843;
  
  public static final int action_menu_presenter = 2131361844;
  
  public static final int action_mode_bar = 2131361845;
  
  public static final int action_mode_bar_stub = 2131361846;
  
  public static final int action_mode_close_button = 2131361847;
  
  public static final int action_text = 2131361848;
  
  public static final int actions = 2131361849;
  
  public static final int activity_chooser_view_content = 2131361850;
  
  /**
   * adView comes before add because the capital 'V', code 86, sorts below the lower-case 'd', code
   * 100. adView is 2131361851 and add follows at 2131361852.
   */
  public static final int adView = 2131361851;
  
  public static final int add = 2131361852;
  
  public static final int adjust_height = 2131361853;
  
  public static final int adjust_width = 2131361854;
  
  /**
   * alertTitle precedes all because 'e' sorts below 'l' at the third character. The capital T
   * inside it plays no part, since the order is already settled by then. Its value is 2131361855.
   */
  public static final int alertTitle = 2131361855;
  
  public static final int all = 2131361856;
  
  public static final int always = 2131361857;
  
  public static final int animation_view = 2131361858;
  
  public static final int any = 2131361859;
  
  public static final int async = 2131361860;
  
  public static final int auto = 2131361861;
  
  public static final int back = 2131361862;
  
  /**
   * banner at 2131361863 is followed by bannerContainer, bannerDefaultImage, bannerTitle and
   * bannerViewPager. Among these four, the capitals C, D, T and V keep their alphabetic order,
   * giving 2131361864 to 2131361867.
   */
  public static final int banner = 2131361863;
  
  public static final int bannerContainer = 2131361864;
  
  public static final int bannerDefaultImage = 2131361865;
  
  public static final int bannerTitle = 2131361866;
  
  public static final int bannerViewPager = 2131361867;
  
  public static final int barrier = 2131361868;
  
  public static final int base_popup_content_root = 2131361869;
  
  public static final int beginning = 2131361870;
  
  public static final int blocking = 2131361871;
  
  public static final int bottom = 2131361872;
  
  public static final int browser_actions_header_text = 2131361873;
  
  public static final int browser_actions_menu_item_icon = 2131361874;
  
  public static final int browser_actions_menu_item_text = 2131361875;
  
  public static final int browser_actions_menu_items = 2131361876;
  
  public static final int browser_actions_menu_view = 2131361877;
  
  /**
   * bt_album starts the bt_ run at 2131361878, offset 86. The names in this run share "bt_", so
   * their order comes from the word after it, running from album to yes at 2131361889.
   */
  public static final int bt_album = 2131361878;
  
  public static final int bt_back = 2131361879;
  
  public static final int bt_camera_revert = 2131361880;
  
  public static final int bt_capture = 2131361881;
  
  public static final int bt_close = 2131361882;
  
  public static final int bt_compare = 2131361883;
  
  public static final int bt_flash_light = 2131361884;
  
  public static final int bt_no = 2131361885;
  
  public static final int bt_ok = 2131361886;
  
  public static final int bt_save = 2131361887;
  
  public static final int bt_share = 2131361888;
  
  public static final int bt_yes = 2131361889;
  
  public static final int buttonPanel = 2131361890;
  
  public static final int camera_container = 2131361891;
  
  public static final int camera_preview = 2131361892;
  
  public static final int cancel_action = 2131361893;
  
  public static final int cd_health = 2131361894;
  
  public static final int cd_love = 2131361895;
  
  public static final int cd_view = 2131361896;
  
  public static final int cd_wealth = 2131361897;
  
  public static final int cd_work = 2131361898;
  
  /**
   * center at 2131361899 precedes center_crop, center_horizontal, center_inside and
   * center_vertical. Among those, the letter after the underscore decides the order: c, h, i, then
   * v.
   */
  public static final int center = 2131361899;
  
  public static final int center_crop = 2131361900;
  
  public static final int center_horizontal = 2131361901;
  
  public static final int center_inside = 2131361902;
  
  public static final int center_vertical = 2131361903;
  
  public static final int chains = 2131361904;
  
  public static final int checkbox = 2131361905;
  
  public static final int checked = 2131361906;
  
  public static final int chronometer = 2131361907;
  
  public static final int circleIndicator = 2131361908;
  
  public static final int clip_horizontal = 2131361909;
  
  public static final int clip_vertical = 2131361910;
  
  public static final int collapseActionView = 2131361911;
  
  public static final int container = 2131361912;
  
  public static final int content = 2131361913;
  
  public static final int contentPanel = 2131361914;
  
  public static final int coordinator = 2131361915;
  
  public static final int custom = 2131361916;
  
  public static final int customPanel = 2131361917;
  
  /**
   * cv_ad is 2131361918, offset 126. cv_pic1 and cv_pic2 sit between cv_oldme and cv_plam because
   * "pi" sorts before "pl".
   */
  public static final int cv_ad = 2131361918;
  
  public static final int cv_baby = 2131361919;
  
  public static final int cv_beauty = 2131361920;
  
  public static final int cv_cartoon = 2131361921;
  
  public static final int cv_christmas = 2131361922;
  
  public static final int cv_ethnic = 2131361923;
  
  public static final int cv_horoscope = 2131361924;
  
  public static final int cv_oldme = 2131361925;
  
  public static final int cv_pic1 = 2131361926;
  
  public static final int cv_pic2 = 2131361927;
  
  public static final int cv_plam = 2131361928;
  
  public static final int cv_top = 2131361929;
  
  public static final int dark = 2131361930;
  
  public static final int decor_content_parent = 2131361931;
  
  public static final int default_activity_button = 2131361932;
  
  public static final int design_bottom_sheet = 2131361933;
  
  public static final int design_menu_item_action_area = 2131361934;
  
  /**
   * design_menu_item_action_area_stub at 2131361935 follows design_menu_item_action_area directly.
   * design_menu_item_text comes after both because 'a' sorts below 't' after "item_".
   */
  public static final int design_menu_item_action_area_stub = 2131361935;
  
  public static final int design_menu_item_text = 2131361936;
  
  public static final int design_navigation_view = 2131361937;
  
  public static final int detector_one = 2131361938;
  
  public static final int detector_two = 2131361939;
  
  public static final int dialog_button = 2131361940;
  
  public static final int dimensions = 2131361941;
  
  public static final int direct = 2131361942;
  
  public static final int disableHome = 2131361943;
  
  public static final int edit_query = 2131361944;
  
  public static final int end = 2131361945;
  
  public static final int end_padder = 2131361946;
  
  public static final int enterAlways = 2131361947;
  
  public static final int enterAlwaysCollapsed = 2131361948;
  
  public static final int exitUntilCollapsed = 2131361949;
  
  public static final int expand_activities_button = 2131361950;
  
  public static final int expanded_menu = 2131361951;
  
  public static final int face_view = 2131361952;
  
  public static final int fill = 2131361953;
  
  public static final int fill_horizontal = 2131361954;
  
  public static final int fill_vertical = 2131361955;
  
  public static final int filled = 2131361956;
  
  /**
   * fineboost_agree opens a run of twelve fineboost_ names, from 2131361957 to 2131361968. Within
   * it, "confim" precedes "disagree" simply because 'c' precedes 'd'.
   */
  public static final int fineboost_agree = 2131361957;
  
  public static final int fineboost_birthday = 2131361958;
  
  public static final int fineboost_close = 2131361959;
  
  public static final int fineboost_confim = 2131361960;
  
  public static final int fineboost_disagree = 2131361961;
  
  /**
   * fineboost_numberPickerView is 2131361962 and fineboost_numberPickerView2 is 2131361963. Only a
   * name that extends the first with a lower character, such as a trailing 0 or 1, could sort
   * between them.
   */
  public static final int fineboost_numberPickerView = 2131361962;
  
  public static final int fineboost_numberPickerView2 = 2131361963;
  
  public static final int fineboost_progressbar = 2131361964;
  
  public static final int fineboost_rootView = 2131361965;
  
  public static final int fineboost_url = 2131361966;
  
  public static final int fineboost_webView = 2131361967;
  
  public static final int fineboost_yes = 2131361968;
  
  public static final int fit_center = 2131361969;
  
  public static final int fit_end = 2131361970;
  
  public static final int fit_start = 2131361971;
  
  public static final int fit_xy = 2131361972;
  
  public static final int fixed = 2131361973;
  
  public static final int fl_content = 2131361974;
  
  public static final int floating_ad = 2131361975;
  
  public static final int forever = 2131361976;
  
  public static final int free_view = 2131361977;
  
  public static final int frmBorder = 2131361978;
  
  public static final int front = 2131361979;
  
  public static final int ghost_view = 2131361980;
  
  public static final int glide_custom_view_target_tag = 2131361981;
  
  public static final int gone = 2131361982;
  
  public static final int group_divider = 2131361983;
  
  public static final int groups = 2131361984;
  
  public static final int head_content = 2131361985;
  
  public static final int head_title = 2131361986;
  
  public static final int heart_content = 2131361987;
  
  public static final int heart_title = 2131361988;
  
  public static final int hierarchy = 2131361989;
  
  public static final int home = 2131361990;
  
  public static final int homeAsUp = 2131361991;
  
  public static final int home_top = 2131361992;
  
  public static final int horizontal = 2131361993;
  
  /**
   * ic_facebook precedes icon because '_', code 95, sorts below 'o', code 111, at the third
   * character. The ic_ run spans 2131361994 to 2131361999, and icon follows at 2131362000.
   */
  public static final int ic_facebook = 2131361994;
  
  public static final int ic_ins = 2131361995;
  
  public static final int ic_others = 2131361996;
  
  public static final int ic_pic = 2131361997;
  
  public static final int ic_twitter = 2131361998;
  
  public static final int ic_video = 2131361999;
  
  public static final int icon = 2131362000;
  
  public static final int icon_group = 2131362001;
  
  public static final int icon_only = 2131362002;
  
  public static final int ifRoom = 2131362003;
  
  public static final int image = 2131362004;
  
  public static final int imageView = 2131362005;
  
  public static final int imgPhotoEditorClose = 2131362006;
  
  public static final int imgPhotoEditorImage = 2131362007;
  
  public static final int indicatorInside = 2131362008;
  
  public static final int info = 2131362009;
  
  public static final int invisible = 2131362010;
  
  public static final int isexpand = 2131362011;
  
  public static final int italic = 2131362012;
  
  public static final int item_touch_helper_previous_elevation = 2131362013;
  
  /**
   * iv_ad starts the iv_ names at 2131362014, offset 222. iv_ad_img, iv_ad_left, iv_ad_mid and
   * iv_ad_right then follow in the order of the letter after the second underscore.
   */
  public static final int iv_ad = 2131362014;
  
  public static final int iv_ad_img = 2131362015;
  
  public static final int iv_ad_left = 2131362016;
  
  public static final int iv_ad_mid = 2131362017;
  
  public static final int iv_ad_right = 2131362018;
  
  public static final int iv_again = 2131362019;
  
  public static final int iv_baby_head = 2131362020;
  
  public static final int iv_back = 2131362021;
  
  public static final int iv_buy_one = 2131362022;
  
  public static final int iv_buy_two = 2131362023;
  
  public static final int iv_camera = 2131362024;
  
  public static final int iv_champion_one = 2131362025;
  
  public static final int iv_champion_two = 2131362026;
  
  public static final int iv_christmas_select = 2131362027;
  
  public static final int iv_close = 2131362028;
  
  public static final int iv_continue = 2131362029;
  
  public static final int iv_frame = 2131362030;
  
  public static final int iv_hair = 2131362031;
  
  /**
   * iv_head1 and iv_head2 come before iv_head_one and iv_head_two because digits sort below the
   * underscore. iv_head1 is 2131362032, offset 240.
   */
  public static final int iv_head1 = 2131362032;
  
  public static final int iv_head2 = 2131362033;
  
  public static final int iv_head_one = 2131362034;
  
  public static final int iv_head_two = 2131362035;
  
  public static final int iv_horoscope = 2131362036;
  
  public static final int iv_horoscope_icon_man = 2131362037;
  
  public static final int iv_horoscope_icon_woman = 2131362038;
  
  public static final int iv_horoscope_man = 2131362039;
  
  public static final int iv_horoscope_woman = 2131362040;
  
  public static final int iv_image = 2131362041;
  
  public static final int iv_mask = 2131362042;
  
  public static final int iv_more = 2131362043;
  
  public static final int iv_next = 2131362044;
  
  public static final int iv_ok = 2131362045;
  
  public static final int iv_old = 2131362046;
  
  public static final int iv_photo_image = 2131362047;
  
  public static final int iv_pic = 2131362048;
  
  public static final int iv_pic2 = 2131362049;
  
  public static final int iv_picture = 2131362050;
  
  public static final int iv_reward = 2131362051;
  
  public static final int iv_save = 2131362052;
  
  public static final int iv_scan_one = 2131362053;
  
  public static final int iv_scan_two = 2131362054;
  
  public static final int iv_segment = 2131362055;
  
  public static final int iv_segment2 = 2131362056;
  
  public static final int iv_select = 2131362057;
  
  public static final int iv_share = 2131362058;
  
  public static final int iv_src = 2131362059;
  
  public static final int iv_template = 2131362060;
  
  public static final int iv_tick_error = 2131362061;
  
  public static final int iv_toolbar_left = 2131362062;
  
  public static final int iv_toolbar_right = 2131362063;
  
  public static final int iv_vip = 2131362064;
  
  public static final int iv_vs = 2131362065;
  
  public static final int labeled = 2131362066;
  
  public static final int largeLabel = 2131362067;
  
  /**
   * lav_identify, lav_one and lav_two precede layout_bar because, at the third character, 'v' at
   * code 118 sorts below 'y' at code 121. lav_identify is 2131362068.
   */
  public static final int lav_identify = 2131362068;
  
  public static final int lav_one = 2131362069;
  
  public static final int lav_two = 2131362070;
  
  public static final int layout_bar = 2131362071;
  
  public static final int layout_head = 2131362072;
  
  public static final int layout_lock = 2131362073;
  
  public static final int layout_results = 2131362074;
  
  public static final int left = 2131362075;
  
  public static final int life_content = 2131362076;
  
  public static final int life_title = 2131362077;
  
  public static final int light = 2131362078;
  
  public static final int line1 = 2131362079;
  
  public static final int line3 = 2131362080;
  
  public static final int listMode = 2131362081;
  
  public static final int list_item = 2131362082;
  
  /**
   * ll_all starts the ll_ run at 2131362083, offset 291. ll_white_race and ll_year end it, since
   * 'w' and 'y' are the last leading letters used after "ll_".
   */
  public static final int ll_all = 2131362083;
  
  public static final int ll_asian = 2131362084;
  
  public static final int ll_back = 2131362085;
  
  public static final int ll_bottom = 2131362086;
  
  public static final int ll_buy = 2131362087;
  
  public static final int ll_center = 2131362088;
  
  public static final int ll_ethnic = 2131362089;
  
  public static final int ll_eye = 2131362090;
  
  public static final int ll_hispanic_american = 2131362091;
  
  public static final int ll_month = 2131362092;
  
  public static final int ll_mouth = 2131362093;
  
  public static final int ll_nose = 2131362094;
  
  public static final int ll_one = 2131362095;
  
  public static final int ll_progress = 2131362096;
  
  public static final int ll_results = 2131362097;
  
  public static final int ll_scan = 2131362098;
  
  public static final int ll_skin_status = 2131362099;
  
  public static final int ll_smile = 2131362100;
  
  public static final int ll_title = 2131362101;
  
  public static final int ll_tool = 2131362102;
  
  public static final int ll_two = 2131362103;
  
  public static final int ll_watch_video = 2131362104;
  
  public static final int ll_week = 2131362105;
  
  public static final int ll_white_race = 2131362106;
  
  public static final int ll_year = 2131362107;
  
  public static final int lottie_layer_name = 2131362108;
  
  public static final int main_surface_view = 2131362109;
  
  public static final int mask_view = 2131362110;
  
  public static final int masked = 2131362111;
  
  public static final int matrix = 2131362112;
  
  public static final int media_actions = 2131362113;
  
  public static final int message = 2131362114;
  
  public static final int middle = 2131362115;
  
  public static final int mini = 2131362116;
  
  public static final int mtrl_child_content_container = 2131362117;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362118;
  
  public static final int multiply = 2131362119;
  
  public static final int navigation_header_container = 2131362120;
  
  public static final int never = 2131362121;
  
  public static final int none = 2131362122;
  
  public static final int normal = 2131362123;
  
  public static final int notification_background = 2131362124;
  
  public static final int notification_main_column = 2131362125;
  
  public static final int notification_main_column_container = 2131362126;
  
  /**
   * numIndicator and numIndicatorInside, at 2131362127 and 2131362128, come before numberOfFingers
   * because the capital 'I' sorts below 'b'.
   */
  public static final int numIndicator = 2131362127;
  
  public static final int numIndicatorInside = 2131362128;
  
  public static final int numberOfFingers = 2131362129;
  
  public static final int off = 2131362130;
  
  public static final int on = 2131362131;
  
  public static final int order_fragment_vp = 2131362132;
  
  public static final int outline = 2131362133;
  
  public static final int packed = 2131362134;
  
  public static final int parallax = 2131362135;
  
  public static final int parent = 2131362136;
  
  public static final int parentPanel = 2131362137;
  
  public static final int parent_matrix = 2131362138;
  
  public static final int pb_progress = 2131362139;
  
  public static final int percent = 2131362140;
  
  public static final int photoEditorView = 2131362141;
  
  public static final int pin = 2131362142;
  
  public static final int preview = 2131362143;
  
  public static final int progress = 2131362144;
  
  public static final int progress_circular = 2131362145;
  
  /**
   * The progress_ names pair a left and a right value for eye, mouth, nose, skin_status and smile.
   * In each pair, left sorts before right and nothing falls between them, so each right value is
   * its left value plus one, for example 2131362146 and 2131362147. progress_horizontal at
   * 2131362148 sits between the eye and mouth pairs.
   */
  public static final int progress_eye_left = 2131362146;
  
  public static final int progress_eye_right = 2131362147;
  
  public static final int progress_horizontal = 2131362148;
  
  public static final int progress_mouth_left = 2131362149;
  
  public static final int progress_mouth_right = 2131362150;
  
  public static final int progress_nose_left = 2131362151;
  
  public static final int progress_nose_right = 2131362152;
  
  public static final int progress_skin_status_left = 2131362153;
  
  public static final int progress_skin_status_right = 2131362154;
  
  public static final int progress_smile_left = 2131362155;
  
  public static final int progress_smile_right = 2131362156;
  
  public static final int radar_view = 2131362157;
  
  public static final int radio = 2131362158;
  
  public static final int restart = 2131362159;
  
  public static final int reverse = 2131362160;
  
  public static final int right = 2131362161;
  
  public static final int right_icon = 2131362162;
  
  public static final int right_side = 2131362163;
  
  /**
   * rl_ad opens the rl_ run at 2131362164. rl_first_phone precedes rl_home by letter order, and
   * rl_two precedes rl_two_phone because it is the start of that name.
   */
  public static final int rl_ad = 2131362164;
  
  public static final int rl_bottom = 2131362165;
  
  public static final int rl_buy = 2131362166;
  
  public static final int rl_capture = 2131362167;
  
  public static final int rl_content = 2131362168;
  
  public static final int rl_dialog = 2131362169;
  
  public static final int rl_facebook = 2131362170;
  
  public static final int rl_first_phone = 2131362171;
  
  public static final int rl_home = 2131362172;
  
  public static final int rl_image = 2131362173;
  
  public static final int rl_ins = 2131362174;
  
  public static final int rl_left = 2131362175;
  
  public static final int rl_mid = 2131362176;
  
  public static final int rl_one = 2131362177;
  
  public static final int rl_others = 2131362178;
  
  public static final int rl_pic = 2131362179;
  
  public static final int rl_popupwindow = 2131362180;
  
  public static final int rl_right = 2131362181;
  
  public static final int rl_twitter = 2131362182;
  
  public static final int rl_two = 2131362183;
  
  public static final int rl_two_phone = 2131362184;
  
  public static final int rl_video = 2131362185;
  
  public static final int rv_christmas = 2131362186;
  
  public static final int rv_horoscope = 2131362187;
  
  public static final int save_image_matrix = 2131362188;
  
  public static final int save_non_transition_alpha = 2131362189;
  
  public static final int save_scale_type = 2131362190;
  
  public static final int screen = 2131362191;
  
  public static final int scroll = 2131362192;
  
  public static final int scrollIndicatorDown = 2131362193;
  
  public static final int scrollIndicatorUp = 2131362194;
  
  public static final int scrollView = 2131362195;
  
  public static final int scrollable = 2131362196;
  
  public static final int search_badge = 2131362197;
  
  public static final int search_bar = 2131362198;
  
  public static final int search_button = 2131362199;
  
  public static final int search_close_btn = 2131362200;
  
  public static final int search_edit_frame = 2131362201;
  
  public static final int search_go_btn = 2131362202;
  
  public static final int search_mag_icon = 2131362203;
  
  public static final int search_plate = 2131362204;
  
  public static final int search_src_text = 2131362205;
  
  public static final int search_voice_btn = 2131362206;
  
  /**
   * seekBar1 is 2131362207. It precedes select_dialog_listview because 'e' sorts below 'l' at the
   * third character.
   */
  public static final int seekBar1 = 2131362207;
  
  public static final int select_dialog_listview = 2131362208;
  
  public static final int selected = 2131362209;
  
  public static final int shortcut = 2131362210;
  
  public static final int showCustom = 2131362211;
  
  public static final int showHome = 2131362212;
  
  public static final int showTitle = 2131362213;
  
  public static final int smallLabel = 2131362214;
  
  public static final int snackbar_action = 2131362215;
  
  public static final int snackbar_text = 2131362216;
  
  public static final int snap = 2131362217;
  
  public static final int snapMargins = 2131362218;
  
  public static final int spacer = 2131362219;
  
  public static final int split_action_bar = 2131362220;
  
  public static final int spread = 2131362221;
  
  public static final int spread_inside = 2131362222;
  
  /**
   * src_atop, src_in and src_over hold 2131362223 to 2131362225, in the order of the word after
   * "src_".
   */
  public static final int src_atop = 2131362223;
  
  public static final int src_in = 2131362224;
  
  public static final int src_over = 2131362225;
  
  public static final int standard = 2131362226;
  
  public static final int star_forever = 2131362227;
  
  public static final int star_love = 2131362228;
  
  public static final int star_mode = 2131362229;
  
  public static final int star_mutual = 2131362230;
  
  public static final int star_view = 2131362231;
  
  public static final int star_view_work = 2131362232;
  
  public static final int star_wealth = 2131362233;
  
  public static final int star_work = 2131362234;
  
  public static final int start = 2131362235;
  
  public static final int status_bar_latest_event_content = 2131362236;
  
  public static final int stretch = 2131362237;
  
  public static final int submenuarrow = 2131362238;
  
  public static final int submit_area = 2131362239;
  
  public static final int tabLayout = 2131362240;
  
  public static final int tabMode = 2131362241;
  
  /**
   * The tag_ names sit together from 2131362242 to 2131362249. The tag_accessibility_ names come
   * first and the tag_unhandled_ names last, ordered by the word after "tag_".
   */
  public static final int tag_accessibility_actions = 2131362242;
  
  public static final int tag_accessibility_clickable_spans = 2131362243;
  
  public static final int tag_accessibility_heading = 2131362244;
  
  public static final int tag_accessibility_pane_title = 2131362245;
  
  public static final int tag_screen_reader_focusable = 2131362246;
  
  public static final int tag_transition_group = 2131362247;
  
  public static final int tag_unhandled_key_event_manager = 2131362248;
  
  public static final int tag_unhandled_key_listeners = 2131362249;
  
  public static final int text = 2131362250;
  
  public static final int text2 = 2131362251;
  
  public static final int textSpacerNoButtons = 2131362252;
  
  public static final int textSpacerNoTitle = 2131362253;
  
  public static final int textStart = 2131362254;
  
  public static final int textView1 = 2131362255;
  
  public static final int textView3 = 2131362256;
  
  public static final int text_input_password_toggle = 2131362257;
  
  public static final int text_progress = 2131362258;
  
  public static final int textinput_counter = 2131362259;
  
  public static final int textinput_error = 2131362260;
  
  public static final int textinput_helper_text = 2131362261;
  
  public static final int time = 2131362262;
  
  public static final int title = 2131362263;
  
  public static final int titleDividerNoCustom = 2131362264;
  
  public static final int titleView = 2131362265;
  
  public static final int title_template = 2131362266;
  
  public static final int tl_tabs = 2131362267;
  
  public static final int tmp_view = 2131362268;
  
  public static final int toolbar = 2131362269;
  
  public static final int top = 2131362270;
  
  public static final int topPanel = 2131362271;
  
  public static final int top_line = 2131362272;
  
  public static final int touch_outside = 2131362273;
  
  public static final int transition_current_scene = 2131362274;
  
  public static final int transition_layout_save = 2131362275;
  
  public static final int transition_position = 2131362276;
  
  public static final int transition_scene_layoutid_cache = 2131362277;
  
  public static final int transition_transform = 2131362278;
  
  /**
   * tvPairName and tvPhotoEditorText, at 2131362279 and 2131362280, precede every tv_ name because
   * capitals sort below the underscore.
   */
  public static final int tvPairName = 2131362279;
  
  public static final int tvPhotoEditorText = 2131362280;
  
  public static final int tv_ad_content = 2131362281;
  
  public static final int tv_ad_desc = 2131362282;
  
  public static final int tv_ad_name = 2131362283;
  
  public static final int tv_ad_tag = 2131362284;
  
  public static final int tv_affinities = 2131362285;
  
  public static final int tv_asian = 2131362286;
  
  public static final int tv_black = 2131362287;
  
  public static final int tv_black_tip = 2131362288;
  
  public static final int tv_carry = 2131362289;
  
  public static final int tv_caucasian = 2131362290;
  
  public static final int tv_continue = 2131362291;
  
  public static final int tv_datatime = 2131362292;
  
  public static final int tv_east_asia = 2131362293;
  
  /**
   * Left and right pairs repeat among the tv_ names: tv_eye_left is 2131362294 and tv_eye_right is
   * 2131362295. The mouth, nose, skin_status and smile pairs follow the same
   * right-equals-left-plus-one pattern.
   */
  public static final int tv_eye_left = 2131362294;
  
  public static final int tv_eye_right = 2131362295;
  
  public static final int tv_face_area = 2131362296;
  
  public static final int tv_feedback = 2131362297;
  
  public static final int tv_general = 2131362298;
  
  public static final int tv_general_summary = 2131362299;
  
  public static final int tv_health = 2131362300;
  
  public static final int tv_health_index = 2131362301;
  
  public static final int tv_hispanic = 2131362302;
  
  public static final int tv_hispanic_american = 2131362303;
  
  public static final int tv_horoscope_name_man = 2131362304;
  
  public static final int tv_horoscope_name_woman = 2131362305;
  
  public static final int tv_install = 2131362306;
  
  public static final int tv_latin_american = 2131362307;
  
  public static final int tv_love = 2131362308;
  
  public static final int tv_love_advice = 2131362309;
  
  public static final int tv_lucky_color = 2131362310;
  
  public static final int tv_lucky_number = 2131362311;
  
  public static final int tv_man = 2131362312;
  
  public static final int tv_matters = 2131362313;
  
  public static final int tv_middle_east = 2131362314;
  
  public static final int tv_month = 2131362315;
  
  public static final int tv_month_title = 2131362316;
  
  public static final int tv_mouth_left = 2131362317;
  
  public static final int tv_mouth_right = 2131362318;
  
  public static final int tv_name = 2131362319;
  
  public static final int tv_no_profile = 2131362320;
  
  public static final int tv_north_cafrican = 2131362321;
  
  public static final int tv_nose_left = 2131362322;
  
  public static final int tv_nose_right = 2131362323;
  
  public static final int tv_one = 2131362324;
  
  public static final int tv_other = 2131362325;
  
  public static final int tv_pairing = 2131362326;
  
  public static final int tv_privacy = 2131362327;
  
  public static final int tv_progress = 2131362328;
  
  /**
   * tv_rate, tv_re and tv_result take 2131362329 to 2131362331. 'a' sorts below 'e', and tv_re
   * comes before tv_result because it is the start of that name.
   */
  public static final int tv_rate = 2131362329;
  
  public static final int tv_re = 2131362330;
  
  public static final int tv_result = 2131362331;
  
  public static final int tv_save = 2131362332;
  
  public static final int tv_service = 2131362333;
  
  public static final int tv_share = 2131362334;
  
  public static final int tv_show_pair_result = 2131362335;
  
  public static final int tv_skin_status_left = 2131362336;
  
  public static final int tv_skin_status_right = 2131362337;
  
  public static final int tv_smile_left = 2131362338;
  
  public static final int tv_smile_right = 2131362339;
  
  public static final int tv_south_asia = 2131362340;
  
  public static final int tv_southeast_asia = 2131362341;
  
  public static final int tv_terms = 2131362342;
  
  public static final int tv_text_1 = 2131362343;
  
  public static final int tv_text_2 = 2131362344;
  
  public static final int tv_text_remove = 2131362345;
  
  public static final int tv_tip = 2131362346;
  
  public static final int tv_tip1 = 2131362347;
  
  public static final int tv_tip2 = 2131362348;
  
  public static final int tv_tip_face = 2131362349;
  
  public static final int tv_tip_snap = 2131362350;
  
  public static final int tv_toolbar_title = 2131362351;
  
  public static final int tv_two = 2131362352;
  
  public static final int tv_ver_name = 2131362353;
  
  public static final int tv_wealth = 2131362354;
  
  public static final int tv_week_title = 2131362355;
  
  public static final int tv_white_race = 2131362356;
  
  public static final int tv_woman = 2131362357;
  
  public static final int tv_work = 2131362358;
  
  /**
   * tv_year, tv_year_desc and tv_year_title take three consecutive values, 2131362359 to
   * 2131362361, since "desc" sorts before "title".
   */
  public static final int tv_year = 2131362359;
  
  public static final int tv_year_desc = 2131362360;
  
  public static final int tv_year_title = 2131362361;
  
  /**
   * unchecked is 2131362362, offset 570. From here to wide, the values continue the same
   * letter-ordered run.
   */
  public static final int unchecked = 2131362362;
  
  public static final int uniform = 2131362363;
  
  public static final int unlabeled = 2131362364;
  
  public static final int up = 2131362365;
  
  public static final int useLogo = 2131362366;
  
  public static final int vertical = 2131362367;
  
  public static final int video_view = 2131362368;
  
  public static final int view_offset_helper = 2131362369;
  
  public static final int visible = 2131362370;
  
  public static final int wave_progress = 2131362371;
  
  public static final int webview = 2131362372;
  
  /**
   * wide is 2131362373, offset 581, so 582 names run from ALT to here. The next value, 2131362374,
   * belongs to brarevia_actionLayout.
   */
  public static final int wide = 2131362373;
  
  /**
   * The brarevia_ names fill 2131362374 to 2131362428, 55 consecutive values. Inner capitals
   * sort below lower-case letters, which puts adAction before adChoicesLayout before adDesc.
   */
  public static final int brarevia_actionLayout = 2131362374;
  
  /**
   * brarevia_adAction is 2131362375, one above brarevia_actionLayout, because 'c' in "act" sorts
   * before 'd' in "adA".
   */
  public static final int brarevia_adAction = 2131362375;
  
  public static final int brarevia_adChoicesLayout = 2131362376;
  
  public static final int brarevia_adDesc = 2131362377;
  
  /**
   * brarevia_adDescTextView directly follows brarevia_adDesc because a name that is a prefix
   * of another sorts first.
   */
  public static final int brarevia_adDescTextView = 2131362378;
  
  /**
   * brarevia_adIcon at 2131362379 and brarevia_adIconImageView both come before
   * brarevia_adImageView, because 'c' sorts below 'm' after "adI".
   */
  public static final int brarevia_adIcon = 2131362379;
  
  public static final int brarevia_adIconImageView = 2131362380;
  
  public static final int brarevia_adImageView = 2131362381;
  
  /**
   * brarevia_adImageViewL and brarevia_adImageViewP follow brarevia_adImageView in prefix
   * order, then 'L' before 'P'. Their values are 2131362382 and 2131362383.
   */
  public static final int brarevia_adImageViewL = 2131362382;
  
  public static final int brarevia_adImageViewP = 2131362383;
  
  /**
   * brarevia_adLabel, at 2131362384, precedes brarevia_adLayout, at 2131362385, because 'b' sorts
   * below 'y' after the shared "adLa".
   */
  public static final int brarevia_adLabel = 2131362384;
  
  public static final int brarevia_adLayout = 2131362385;
  
  public static final int brarevia_adMedia = 2131362386;
  
  /**
   * brarevia_adTag and brarevia_adTagLayout precede brarevia_adTitle because 'a' sorts below 'i'
   * after "adT". The three hold 2131362387 to 2131362389.
   */
  public static final int brarevia_adTag = 2131362387;
  
  public static final int brarevia_adTagLayout = 2131362388;
  
  public static final int brarevia_adTitle = 2131362389;
  
  public static final int brarevia_adTitleTextView = 2131362390;
  
  /**
   * brarevia_birthday is 2131362391, seventeen above the block's first value of 2131362374. That
   * matches the seventeen brarevia_ names that sort before it.
   */
  public static final int brarevia_birthday = 2131362391;
  
  public static final int brarevia_bottomLayout = 2131362392;
  
  public static final int brarevia_buttonLayout = 2131362393;
  
  public static final int brarevia_clickView = 2131362394;
  
  public static final int brarevia_close = 2131362395;
  
  public static final int brarevia_closeBtn = 2131362396;
  
  /**
   * brarevia_confim precedes brarevia_contentLayout because 'f' sorts below 't' after "con". They
   * hold 2131362397 and 2131362398.
   */
  public static final int brarevia_confim = 2131362397;
  
  public static final int brarevia_contentLayout = 2131362398;
  
  public static final int brarevia_exitContentTextView = 2131362399;
  
  public static final int brarevia_exitLayout = 2131362400;
  
  /**
   * brarevia_inneractive_ad_layout, at 2131362401, precedes brarevia_installBtn, at 2131362402,
   * because 'n' sorts below 's' at the third letter.
   */
  public static final int brarevia_inneractive_ad_layout = 2131362401;
  
  public static final int brarevia_installBtn = 2131362402;
  
  public static final int brarevia_leftCloseBtn = 2131362403;
  
  public static final int brarevia_mediaLayout = 2131362404;
  
  /**
   * brarevia_mediaLayout_view follows brarevia_mediaLayout because the shorter prefix sorts
   * first, not because of the underscore.
   */
  public static final int brarevia_mediaLayout_view = 2131362405;
  
  public static final int brarevia_moreBtn = 2131362406;
  
  /**
   * The brarevia_nativeAd names run from 2131362407 to 2131362413: CallToAction, Close, Desc,
   * Icon, Media, MediaBig and Title. brarevia_nativeLayout follows at 2131362414 because 'L' sorts
   * above 'A'.
   */
  public static final int brarevia_nativeAdCallToAction = 2131362407;
  
  public static final int brarevia_nativeAdClose = 2131362408;
  
  public static final int brarevia_nativeAdDesc = 2131362409;
  
  public static final int brarevia_nativeAdIcon = 2131362410;
  
  public static final int brarevia_nativeAdMedia = 2131362411;
  
  public static final int brarevia_nativeAdMediaBig = 2131362412;
  
  public static final int brarevia_nativeAdTitle = 2131362413;
  
  public static final int brarevia_nativeLayout = 2131362414;
  
  public static final int brarevia_noBtn = 2131362415;
  
  /**
   * brarevia_numberPickerView and brarevia_numberPickerView2 sit next to each other by the
   * prefix rule. Their values are 2131362416 and 2131362417.
   */
  public static final int brarevia_numberPickerView = 2131362416;
  
  public static final int brarevia_numberPickerView2 = 2131362417;
  
  public static final int brarevia_rightCloseBtn = 2131362418;
  
  public static final int brarevia_rootLayout = 2131362419;
  
  public static final int brarevia_titleLayout = 2131362420;
  
  /**
   * brarevia_titleLayout precedes brarevia_top_title because 'i' sorts below 'o' at the second
   * letter. They are 2131362420 and 2131362421.
   */
  public static final int brarevia_top_title = 2131362421;
  
  public static final int brarevia_unifiedNativeAdView = 2131362422;
  
  public static final int brarevia_url = 2131362423;
  
  public static final int brarevia_view = 2131362424;
  
  public static final int brarevia_webView = 2131362425;
  
  /**
   * brarevia_yes and brarevia_yesBtn take 2131362426 and 2131362427. brarevia_youtubePlayerView
   * follows them because 'e' sorts below 'o'.
   */
  public static final int brarevia_yes = 2131362426;
  
  public static final int brarevia_yesBtn = 2131362427;
  
  /**
   * brarevia_youtubePlayerView is 2131362428, the fifty-fifth and last value of the block, and
   * withText takes the next value.
   */
  public static final int brarevia_youtubePlayerView = 2131362428;
  
  /**
   * withText follows the whole brarevia_ run because 't' in "wit" sorts after 'n' in "win".
   */
  public static final int withText = 2131362429;
  
  /**
   * wrap is 2131362430 and comes before wrap_content because it is the start of that name.
   */
  public static final int wrap = 2131362430;
  
  /**
   * wrap_content holds the highest value, 2131362431, which is offset 639 from ALT; that fits 640
   * distinct constants with no gaps. A new constant needs an int that no other name uses. All
   * values here sit far below Integer.MAX_VALUE, 2147483647, so adding more cannot overflow.
   */
  public static final int wrap_content = 2131362431;
}
