/*
 * Gives 465 names fixed int values through public static final fields, with no methods, no mutable
 * state and no order of calls to respect. Callers read each value by static access on the class.
 * Every initializer is an int literal, so each field is a compile-time constant that the Java
 * compiler copies into the code that uses it. The declarations follow the case-sensitive
 * character-code order of the names, and the values rise strictly in that same order, which keeps
 * every value distinct.
 */
package app.resource.ids;

/**
 * Marked final so no subclass can add or hide fields. The class declares no constructor, so the
 * compiler supplies a public no-argument one; every member is static, so an instance would hold
 * nothing of its own.
 */
public final class ViewIds
{
	/**
	 * Because ALT is a constant expression, a class compiled against it stores 2131296256 in its
	 * own bytecode. If this number is edited, code compiled earlier keeps the old value until it
	 * is rebuilt, so a change here needs every user recompiled.
	 */
	public static final int ALT = 2131296256;
	public static final int CTRL = 2131296257;
	/**
	 * Sorts after CTRL because names are compared by character code, and uppercase T (84) comes
	 * before lowercase r (114). The same rule places every name starting with an uppercase letter,
	 * ALT through TAG_LONG_CLICK, ahead of action0.
	 */
	public static final int CropOverlayView = 2131296258;
	public static final int FUNCTION = 2131296259;
	/**
	 * FUNCTION is 2131296259 and ImageView_image is 2131296261, so no name here holds 2131296260.
	 * Adding one to a value therefore does not reliably give the next declared constant.
	 */
	public static final int ImageView_image = 2131296261;
	public static final int META = 2131296262;
	public static final int SHIFT = 2131296263;
	public static final int SYM = 2131296264;
	/**
	 * Each field is a constant expression, so these names can serve as case labels in a switch.
	 * Two labels with equal values in one switch would not compile, and the strictly rising values
	 * rule that out for any mix of names from this class.
	 */
	public static final int TAG_LONG_CLICK = 2131296265;
	/**
	 * action0 comes before action_bar because the digit 0 (48) has a lower code than the
	 * underscore (95). From here down to actions, the values run without a hole from 2131296269 to
	 * 2131296287: 19 names, one value each.
	 */
	public static final int action0 = 2131296269;
	public static final int action_bar = 2131296270;
	public static final int action_bar_activity_content = 2131296271;
	public static final int action_bar_container = 2131296272;
	public static final int action_bar_root = 2131296273;
	public static final int action_bar_spinner = 2131296274;
	public static final int action_bar_subtitle = 2131296275;
	public static final int action_bar_title = 2131296276;
	public static final int action_container = 2131296277;
	public static final int action_context_bar = 2131296278;
	public static final int action_divider = 2131296279;
	public static final int action_image = 2131296280;
	public static final int action_menu_divider = 2131296281;
	public static final int action_menu_presenter = 2131296282;
	public static final int action_mode_bar = 2131296283;
	public static final int action_mode_bar_stub = 2131296284;
	public static final int action_mode_close_button = 2131296285;
	public static final int action_text = 2131296286;
	public static final int actions = 2131296287;
	/**
	 * After actions at 2131296287 the value jumps by 8 to 2131296295, so neighbouring declarations
	 * need not differ by one.
	 */
	public static final int activity_chooser_view_content = 2131296295;
	public static final int add = 2131296296;
	public static final int adjust_height = 2131296301;
	public static final int adjust_width = 2131296302;
	public static final int alertTitle = 2131296304;
	public static final int all = 2131296305;
	public static final int always = 2131296307;
	public static final int anchored = 2131296308;
	public static final int async = 2131296310;
	public static final int auto = 2131296312;
	public static final int avatar_view = 2131296327;
	public static final int back_dravavik_notify = 2131296333;
	public static final int beginning = 2131296343;
	public static final int blocking = 2131296354;
	public static final int bottom = 2131296355;
	public static final int btn_follow = 2131296397;
	public static final int btn_opt = 2131296412;
	public static final int buttonPanel = 2131296442;
	public static final int cancel_action = 2131296446;
	public static final int cb_switch = 2131296455;
	public static final int center = 2131296462;
	public static final int center_horizontal = 2131296463;
	public static final int center_vertical = 2131296465;
	public static final int cet_search_txt = 2131296466;
	public static final int cfb_feed2_4_follow = 2131296473;
	public static final int checkbox = 2131296548;
	public static final int chk_select = 2131296552;
	public static final int chronometer = 2131296564;
	public static final int circle = 2131296570;
	public static final int clamp = 2131296581;
	public static final int clip_horizontal = 2131296584;
	public static final int clip_vertical = 2131296586;
	public static final int collapseActionView = 2131296588;
	public static final int collapsed = 2131296589;
	public static final int collapsed_click_text = 2131296590;
	public static final int collapsed_text = 2131296591;
	public static final int common_post2_4 = 2131296620;
	public static final int content = 2131296651;
	public static final int contentPanel = 2131296652;
	public static final int custom = 2131296679;
	public static final int customPanel = 2131296680;
	/**
	 * The 21 cwac_richedittext_ names hold every value from 2131296692 to 2131296712 in
	 * declaration order; for example, cwac_richedittext_size is 16 above
	 * cwac_richedittext_background. Neighbours in this run are one apart, so a new name that sorts
	 * inside it cannot get a value between them without renumbering the names that follow.
	 */
	public static final int cwac_richedittext_background = 2131296692;
	public static final int cwac_richedittext_bold = 2131296693;
	public static final int cwac_richedittext_center = 2131296694;
	public static final int cwac_richedittext_color = 2131296695;
	public static final int cwac_richedittext_effects = 2131296696;
	public static final int cwac_richedittext_fonts = 2131296697;
	public static final int cwac_richedittext_foreground = 2131296698;
	public static final int cwac_richedittext_format = 2131296699;
	public static final int cwac_richedittext_grow = 2131296700;
	public static final int cwac_richedittext_italic = 2131296701;
	public static final int cwac_richedittext_mono = 2131296702;
	public static final int cwac_richedittext_normal = 2131296703;
	public static final int cwac_richedittext_opposite = 2131296704;
	public static final int cwac_richedittext_sans = 2131296705;
	public static final int cwac_richedittext_serif = 2131296706;
	public static final int cwac_richedittext_shrink = 2131296707;
	public static final int cwac_richedittext_size = 2131296708;
	public static final int cwac_richedittext_strike = 2131296709;
	public static final int cwac_richedittext_subscript = 2131296710;
	public static final int cwac_richedittext_superscript = 2131296711;
	public static final int cwac_richedittext_underline = 2131296712;
	public static final int dark = 2131296714;
	public static final int decor_content_parent = 2131296721;
	public static final int default_activity_button = 2131296722;
	public static final int dialog_btn_addition = 2131296737;
	public static final int dialog_btn_cancel = 2131296738;
	public static final int dialog_btn_layout = 2131296740;
	public static final int dialog_btn_neutral = 2131296743;
	public static final int dialog_btn_ok = 2131296744;
	public static final int dialog_content_layout = 2131296746;
	public static final int dialog_custom_listview = 2131296748;
	public static final int dialog_list_item_tv = 2131296753;
	public static final int dialog_main_layout = 2131296754;
	public static final int dialog_msg = 2131296755;
	public static final int dialog_title = 2131296757;
	public static final int dialog_title_two = 2131296758;
	public static final int disableHome = 2131296762;
	public static final int divider = 2131296768;
	public static final int dividerline = 2131296771;
	public static final int edit_imageView = 2131296794;
	public static final int edit_query = 2131296796;
	public static final int edt_pwd = 2131296800;
	public static final int emoji_page_root = 2131296803;
	public static final int end = 2131296814;
	public static final int end_padder = 2131296815;
	public static final int et = 2131296819;
	public static final int et_image_desc = 2131296829;
	public static final int et_video_desc = 2131296851;
	/**
	 * exo_artwork through exo_subtitles hold 2131296853 to 2131296867. The unbroken run then
	 * continues through expand_activities_button at 2131296868 up to expanded_menu at 2131296872,
	 * so a value range alone does not separate the exo_ names from their neighbours.
	 */
	public static final int exo_artwork = 2131296853;
	public static final int exo_content_frame = 2131296854;
	public static final int exo_controller_placeholder = 2131296855;
	public static final int exo_duration = 2131296856;
	public static final int exo_ffwd = 2131296857;
	public static final int exo_next = 2131296858;
	public static final int exo_overlay = 2131296859;
	public static final int exo_pause = 2131296860;
	public static final int exo_play = 2131296861;
	public static final int exo_position = 2131296862;
	public static final int exo_prev = 2131296863;
	public static final int exo_progress = 2131296864;
	public static final int exo_rew = 2131296865;
	public static final int exo_shutter = 2131296866;
	public static final int exo_subtitles = 2131296867;
	public static final int expand_activities_button = 2131296868;
	public static final int expand_notice_live = 2131296869;
	public static final int expandable_text = 2131296870;
	public static final int expanded = 2131296871;
	public static final int expanded_menu = 2131296872;
	public static final int fill = 2131296890;
	public static final int fill_horizontal = 2131296891;
	public static final int fill_vertical = 2131296892;
	public static final int fit = 2131296901;
	public static final int fixed_height = 2131296903;
	public static final int fixed_width = 2131296904;
	public static final int fl_zoomlb = 2131296929;
	public static final int fl_zoomlt = 2131296930;
	public static final int fl_zoomrb = 2131296931;
	public static final int fl_zoomrt = 2131296932;
	public static final int forever = 2131296938;
	/**
	 * gif_iv, at 2131297019, sits 81 above forever at 2131296938. The step between neighbours
	 * varies widely, so no spacing rule can be read from the list.
	 */
	public static final int gif_iv = 2131297019;
	public static final int glide_custom_view_target_tag = 2131297028;
	public static final int glide_def_tag = 2131297029;
	public static final int glide_only_tag = 2131297030;
	public static final int group_divider = 2131297037;
	public static final int gv_emoji = 2131297041;
	public static final int hidden = 2131297058;
	public static final int home = 2131297061;
	public static final int homeAsUp = 2131297062;
	public static final int icon = 2131297068;
	public static final int icon_group = 2131297069;
	public static final int icon_only = 2131297070;
	public static final int id_loading = 2131297072;
	public static final int ifRoom = 2131297075;
	public static final int image = 2131297076;
	public static final int image_close = 2131297077;
	public static final int img_recording = 2131297107;
	public static final int indicator = 2131297121;
	public static final int info = 2131297123;
	public static final int inside = 2131297127;
	public static final int italic = 2131297137;
	public static final int item_touch_helper_previous_elevation = 2131297177;
	/**
	 * iv comes before iv_action because a name that is a prefix of another sorts first. The same
	 * rule places iv_zoom ahead of iv_zoomlb further down.
	 */
	public static final int iv = 2131297183;
	public static final int iv_action = 2131297186;
	public static final int iv_avatar = 2131297210;
	public static final int iv_close = 2131297239;
	public static final int iv_comment1_avatar = 2131297242;
	public static final int iv_comment1_like = 2131297243;
	public static final int iv_delete = 2131297248;
	public static final int iv_detail_bottom_like = 2131297250;
	public static final int iv_detail_bottom_reward = 2131297251;
	public static final int iv_detail_bottom_share = 2131297252;
	public static final int iv_details1_avatar = 2131297253;
	public static final int iv_details1_back = 2131297254;
	public static final int iv_details1_more = 2131297255;
	public static final int iv_empty_icon = 2131297262;
	public static final int iv_empty_tip = 2131297263;
	public static final int iv_feed1_more = 2131297266;
	public static final int iv_feed2_4 = 2131297267;
	public static final int iv_icon = 2131297297;
	public static final int iv_l7_more = 2131297306;
	public static final int iv_left_hint_dravavik = 2131297307;
	public static final int iv_left_icon = 2131297308;
	public static final int iv_live_status = 2131297315;
	public static final int iv_live_video = 2131297316;
	public static final int iv_monk_img = 2131297336;
	public static final int iv_msg_dravavik = 2131297340;
	public static final int iv_pic = 2131297363;
	public static final int iv_play_img = 2131297367;
	public static final int iv_post1_avatar = 2131297371;
	public static final int iv_post1_more = 2131297372;
	public static final int iv_post2_4 = 2131297373;
	public static final int iv_post3_comment = 2131297374;
	public static final int iv_post3_like = 2131297375;
	public static final int iv_post3_rewards = 2131297376;
	public static final int iv_post3_share = 2131297377;
	public static final int iv_ptr_header_rotate = 2131297382;
	public static final int iv_red = 2131297385;
	public static final int iv_right_arrow = 2131297394;
	public static final int iv_right_hint_dravavik = 2131297395;
	public static final int iv_right_icon = 2131297396;
	public static final int iv_search_btn = 2131297399;
	public static final int iv_skin_apply_status = 2131297432;
	public static final int iv_title_bar_left = 2131297449;
	public static final int iv_title_bar_right = 2131297451;
	public static final int iv_title_right1 = 2131297460;
	public static final int iv_title_right2 = 2131297461;
	public static final int iv_video_bg = 2131297477;
	public static final int iv_video_close = 2131297483;
	public static final int iv_video_monk = 2131297490;
	public static final int iv_video_play_img = 2131297493;
	/**
	 * iv_zoomlb to iv_zoomrt fill 2131297510 to 2131297513, directly after iv_zoom at 2131297509.
	 * fl_zoomlb to fl_zoomrt likewise fill 2131296929 to 2131296932 with the same lb, lt, rb, rt
	 * suffix order.
	 */
	public static final int iv_zoom = 2131297509;
	public static final int iv_zoomlb = 2131297510;
	public static final int iv_zoomlt = 2131297511;
	public static final int iv_zoomrb = 2131297512;
	public static final int iv_zoomrt = 2131297513;
	public static final int lay_count = 2131297519;
	public static final int layout_bar_middle = 2131297551;
	public static final int layout_details1_belong = 2131297564;
	public static final int layout_enter_game = 2131297567;
	public static final int layout_post1_belong = 2131297629;
	public static final int layout_title_bar = 2131297645;
	public static final int layout_update_game = 2131297652;
	public static final int layout_view_empty = 2131297656;
	public static final int left = 2131297661;
	public static final int light = 2131297662;
	/**
	 * line1 and line3 come before liner_state because digits have lower codes than lowercase
	 * letters. Their values, 2131297672 and 2131297674, differ by two, and no name here holds the
	 * one between them.
	 */
	public static final int line1 = 2131297672;
	public static final int line3 = 2131297674;
	public static final int liner_state = 2131297683;
	/**
	 * listMode comes before list_item because uppercase M (77) is below the underscore (95).
	 * Underscores thus sort after capitals but before lowercase letters, as with title_bar_back
	 * and titleDividerNoCustom further down.
	 */
	public static final int listMode = 2131297687;
	public static final int list_item = 2131297692;
	public static final int live_time = 2131297701;
	public static final int live_title = 2131297702;
	public static final int liver_name = 2131297704;
	public static final int ll_comment_input = 2131297751;
	public static final int ll_custom_view = 2131297764;
	public static final int ll_data = 2131297765;
	public static final int ll_detail = 2131297768;
	public static final int ll_download = 2131297770;
	public static final int ll_empty_view = 2131297774;
	public static final int ll_list_content = 2131297821;
	public static final int ll_live_status = 2131297824;
	public static final int ll_nor_empty = 2131297866;
	public static final int ll_post2_4 = 2131297882;
	/**
	 * ll_post2_4 and the four ll_post3_ names fill 2131297882 to 2131297886. Each sits exactly 509
	 * above the iv_ name with the same suffix; for example, ll_post3_comment at 2131297883 minus
	 * iv_post3_comment at 2131297374 is 509. That offset holds only as long as neither group is
	 * renumbered.
	 */
	public static final int ll_post3_comment = 2131297883;
	public static final int ll_post3_like = 2131297884;
	public static final int ll_post3_rewards = 2131297885;
	public static final int ll_post3_share = 2131297886;
	public static final int ll_right = 2131297908;
	public static final int ll_search = 2131297912;
	public static final int ll_tag = 2131297922;
	public static final int loading_processBar = 2131297943;
	public static final int loadmore_default_footer_progressbar = 2131297949;
	public static final int loadmore_default_footer_tv = 2131297950;
	public static final int lottie_layer_name = 2131297958;
	public static final int media_actions = 2131298024;
	public static final int message = 2131298029;
	public static final int middle = 2131298031;
	public static final int mirror = 2131298033;
	public static final int moment_buttons = 2131298043;
	public static final int multiply = 2131298059;
	public static final int never = 2131298067;
	public static final int none = 2131298074;
	public static final int normal = 2131298076;
	public static final int notice_edit = 2131298083;
	public static final int notice_tip_txt = 2131298086;
	public static final int notification_background = 2131298087;
	public static final int notification_main_column = 2131298088;
	public static final int notification_main_column_container = 2131298089;
	public static final int off = 2131298093;
	public static final int on = 2131298097;
	public static final int onTouch = 2131298101;
	public static final int ov_oval = 2131298104;
	public static final int pager = 2131298107;
	public static final int parentPanel = 2131298111;
	public static final int pb_ptr_header_progressbar = 2131298114;
	public static final int pb_ptr_load_more_loading = 2131298115;
	public static final int post3_2_loading_processBar = 2131298130;
	public static final int progress_circular = 2131298143;
	public static final int progress_horizontal = 2131298145;
	public static final int progressbar = 2131298147;
	public static final int radio = 2131298170;
	public static final int rect = 2131298184;
	public static final int repeat = 2131298204;
	public static final int right = 2131298209;
	public static final int right_icon = 2131298210;
	public static final int right_side = 2131298212;
	public static final int rl_avatar = 2131298229;
	public static final int rl_moment_info_content = 2131298293;
	public static final int rl_pic = 2131298304;
	public static final int rl_recommend2_content = 2131298316;
	public static final int rl_title_bar_back = 2131298340;
	public static final int rv_rect = 2131298399;
	public static final int sc_switch = 2131298409;
	public static final int screen = 2131298411;
	public static final int scrollIndicatorDown = 2131298413;
	public static final int scrollIndicatorUp = 2131298414;
	public static final int scrollView = 2131298415;
	public static final int scv_clip = 2131298419;
	public static final int search_badge = 2131298420;
	public static final int search_bar = 2131298421;
	public static final int search_bar_back = 2131298422;
	public static final int search_bar_layout = 2131298423;
	public static final int search_button = 2131298424;
	public static final int search_close_btn = 2131298425;
	public static final int search_edit_frame = 2131298427;
	public static final int search_go_btn = 2131298428;
	public static final int search_input_layout = 2131298429;
	public static final int search_mag_icon = 2131298431;
	public static final int search_plate = 2131298435;
	public static final int search_src_text = 2131298437;
	public static final int search_voice_btn = 2131298438;
	public static final int select_dialog_listview = 2131298441;
	public static final int shortcut = 2131298456;
	public static final int showCustom = 2131298457;
	public static final int showHome = 2131298458;
	public static final int showTitle = 2131298459;
	public static final int spacer = 2131298474;
	public static final int split_action_bar = 2131298477;
	/**
	 * src_atop through strong fill 2131298480 to 2131298488, nine names in a row. The run mixes
	 * unrelated prefixes such as src_, standard, start and statusbarutil_, so value adjacency says
	 * nothing about which names belong together.
	 */
	public static final int src_atop = 2131298480;
	public static final int src_in = 2131298481;
	public static final int src_over = 2131298482;
	public static final int standard = 2131298483;
	public static final int start = 2131298484;
	public static final int status_bar_latest_event_content = 2131298485;
	public static final int statusbarutil_fake_status_bar_view = 2131298486;
	public static final int statusbarutil_translucent_view = 2131298487;
	public static final int strong = 2131298488;
	public static final int stv_txt = 2131298492;
	public static final int submenuarrow = 2131298493;
	public static final int submit_area = 2131298494;
	public static final int surface_view = 2131298496;
	public static final int tab = 2131298500;
	public static final int tabMode = 2131298501;
	/**
	 * tag_first, at 2131298514, is three below tag_room_id, while tag_room_id through
	 * tag_unhandled_key_listeners fill 2131298517 to 2131298522 one apart. No constant here holds
	 * 2131298515 or 2131298516.
	 */
	public static final int tag_first = 2131298514;
	public static final int tag_room_id = 2131298517;
	public static final int tag_second = 2131298518;
	public static final int tag_three = 2131298519;
	public static final int tag_transition_group = 2131298520;
	public static final int tag_unhandled_key_event_manager = 2131298521;
	public static final int tag_unhandled_key_listeners = 2131298522;
	/**
	 * text and text2 sit at 2131298524 and 2131298526, and textSpacerNoButtons follows at
	 * 2131298527. It sorts after text2 because the digit 2 (50) is below uppercase S (83).
	 */
	public static final int text = 2131298524;
	public static final int text2 = 2131298526;
	public static final int textSpacerNoButtons = 2131298527;
	public static final int textSpacerNoTitle = 2131298528;
	public static final int texture_view = 2131298535;
	public static final int time = 2131298538;
	public static final int title = 2131298548;
	public static final int titleDividerNoCustom = 2131298549;
	/**
	 * title_bar_back, at 2131298550, shares its suffix with rl_title_bar_back at 2131298340 and
	 * tv_title_bar_back at 2131299193, yet the three values keep no fixed offset. Each name has to
	 * be looked up on its own.
	 */
	public static final int title_bar_back = 2131298550;
	public static final int title_bar_background_view = 2131298551;
	public static final int title_bar_left = 2131298552;
	public static final int title_bar_right = 2131298553;
	public static final int title_bar_right_btn = 2131298554;
	public static final int title_bar_right_layout = 2131298555;
	public static final int title_bar_right_txt_btn = 2131298556;
	/**
	 * title through title_template fill 2131298548 to 2131298558, eleven names one apart,
	 * including every title_bar_ name. toast_img then follows at 2131298560, leaving 2131298559
	 * unheld.
	 */
	public static final int title_bar_title = 2131298557;
	public static final int title_template = 2131298558;
	public static final int toast_img = 2131298560;
	public static final int toast_text = 2131298561;
	public static final int top = 2131298562;
	public static final int topPanel = 2131298563;
	public static final int triangle = 2131298578;
	public static final int tv_action = 2131298584;
	public static final int tv_add_count = 2131298589;
	public static final int tv_comment1_author = 2131298679;
	public static final int tv_comment1_count = 2131298680;
	public static final int tv_comment1_hot = 2131298681;
	public static final int tv_comment1_name = 2131298682;
	public static final int tv_comment1_second = 2131298683;
	public static final int tv_count = 2131298700;
	public static final int tv_descripe = 2131298720;
	public static final int tv_detail_bottom = 2131298722;
	public static final int tv_detail_comment = 2131298723;
	public static final int tv_detail_like = 2131298724;
	public static final int tv_detail_reward = 2131298725;
	public static final int tv_details1_belong = 2131298726;
	public static final int tv_details1_datetime = 2131298727;
	public static final int tv_details1_follow = 2131298728;
	public static final int tv_details1_hot = 2131298729;
	public static final int tv_details1_my_follow = 2131298730;
	public static final int tv_details1_top = 2131298731;
	public static final int tv_details1_username = 2131298732;
	public static final int tv_downloading = 2131298739;
	public static final int tv_elite = 2131298746;
	public static final int tv_empty_btn = 2131298750;
	public static final int tv_empty_tip = 2131298754;
	public static final int tv_empty_txt = 2131298755;
	public static final int tv_feed1_tip = 2131298772;
	public static final int tv_feed2_4_count = 2131298773;
	public static final int tv_feed2_4_descripe = 2131298774;
	public static final int tv_feed2_4_name = 2131298775;
	public static final int tv_feed2_4_second_tip = 2131298776;
	public static final int tv_find = 2131298780;
	public static final int tv_follow = 2131298783;
	public static final int tv_forget = 2131298788;
	public static final int tv_game_name = 2131298809;
	public static final int tv_guest_login_tip = 2131298848;
	public static final int tv_input_chars = 2131298876;
	public static final int tv_l7_second = 2131298893;
	public static final int tv_l7_title = 2131298894;
	public static final int tv_left_msg_count = 2131298900;
	public static final int tv_live_count = 2131298915;
	public static final int tv_login = 2131298928;
	public static final int tv_logout = 2131298930;
	public static final int tv_msg_count = 2131298957;
	public static final int tv_name = 2131298960;
	/**
	 * tv_post1_ repeats the seven suffixes of tv_details1_ in the same order, from belong to
	 * username. Each value is 307 higher: 2131299033 minus 2131298726 for belong, and the same for
	 * username. The unbroken run continues through tv_post3_rewards at 2131299044.
	 */
	public static final int tv_post1_belong = 2131299033;
	public static final int tv_post1_datetime = 2131299034;
	public static final int tv_post1_follow = 2131299035;
	public static final int tv_post1_hot = 2131299036;
	public static final int tv_post1_my_follow = 2131299037;
	public static final int tv_post1_top = 2131299038;
	public static final int tv_post1_username = 2131299039;
	public static final int tv_post2_4 = 2131299040;
	public static final int tv_post3_2_tip = 2131299041;
	public static final int tv_post3_comment = 2131299042;
	public static final int tv_post3_like = 2131299043;
	public static final int tv_post3_rewards = 2131299044;
	/**
	 * The four tv_ptr_ names hold 2131299055 to 2131299058. The related pb_ptr_ and iv_ptr_ names
	 * sit much earlier, at 2131298114, 2131298115 and 2131297382, because order comes from the
	 * whole name and iv_ and pb_ sort ahead of tv_.
	 */
	public static final int tv_ptr_header_last_update = 2131299055;
	public static final int tv_ptr_header_lasttime = 2131299056;
	public static final int tv_ptr_header_title = 2131299057;
	public static final int tv_ptr_load_more_state = 2131299058;
	public static final int tv_re_upload = 2131299071;
	public static final int tv_right_msg_count = 2131299103;
	public static final int tv_right_tips = 2131299104;
	public static final int tv_search_tips = 2131299116;
	public static final int tv_second_tip = 2131299118;
	public static final int tv_skin_apply_message = 2131299144;
	public static final int tv_tag_1 = 2131299165;
	public static final int tv_tag_2 = 2131299166;
	public static final int tv_text = 2131299179;
	public static final int tv_time = 2131299183;
	public static final int tv_tip = 2131299188;
	public static final int tv_tips = 2131299191;
	public static final int tv_title = 2131299192;
	public static final int tv_title_bar_back = 2131299193;
	public static final int tv_title_name = 2131299201;
	public static final int tv_top = 2131299211;
	public static final int tv_upload_state = 2131299240;
	/**
	 * underline, at 2131299382, sits 142 above tv_upload_state at 2131299240, another step between
	 * neighbours far larger than one.
	 */
	public static final int underline = 2131299382;
	public static final int uniform = 2131299383;
	public static final int up = 2131299391;
	public static final int useLogo = 2131299402;
	public static final int view_bottom = 2131299456;
	public static final int view_bottom_red = 2131299458;
	public static final int view_line = 2131299485;
	public static final int view_pager_strip = 2131299499;
	public static final int view_scroll = 2131299504;
	public static final int view_title_bar_middle = 2131299519;
	public static final int view_top = 2131299521;
	public static final int view_top_red = 2131299523;
	public static final int weak = 2131299569;
	public static final int wide = 2131299571;
	public static final int withText = 2131299572;
	public static final int wrap_content = 2131299574;
	/**
	 * This is the highest value in the class. The 465 constants are spread over the 3323 integers
	 * from 2131296256 up to 2131299578, so the set is sparse. The top value is still 16184069
	 * below Integer.MAX_VALUE (2147483647). ArrayIds.players, at 2131623944, is above it and so
	 * equals no constant here.
	 */
	public static final int youtubePlayerView = 2131299578;
}
