/*
 * Gathers integer view IDs as public static final fields so other classes can refer to views and
 * view-tag keys by name. Each field has a constant literal initializer, so the Java compiler
 * copies the value into every class that reads it, and a changed number reaches those classes only
 * after they are recompiled. Nothing here links these literals to the IDs that inflated layouts
 * carry, so findViewById with a value that no view bears returns null.
 */
package app.res.strings;

//视图的ID
public final class ViewIds {

    /**
     * Declaration order does not follow the values: CropOverlayView (2131296258) is lower than
     * TAG_LONG_CLICK (2131296265), so treat every field as an opaque key and compare IDs only with
     * ==.
     */
    public static final int TAG_LONG_CLICK = 2131296265;
    public static final int CropOverlayView = 2131296258;

    /**
     * The four fl_zoom and four iv_zoom corners are not numbered in declaration order: lt, lb, rt,
     * rb give 2131296930, 2131296929, 2131296932, 2131296931 (and likewise 2131297511, 2131297510,
     * 2131297513, 2131297512), so adding 1 to one corner's ID lands on the wrong corner. iv_zoom
     * sits just below that group at 2131297509.
     */
    public static final int fl_zoomlt = 2131296930;
    public static final int fl_zoomlb = 2131296929;
    public static final int fl_zoomrt = 2131296932;
    public static final int fl_zoomrb = 2131296931;
    public static final int iv_zoomlt = 2131297511;
    public static final int iv_zoomlb = 2131297510;
    public static final int iv_zoomrt = 2131297513;
    public static final int iv_zoomrb = 2131297512;
    public static final int iv_zoom = 2131297509;

    /**
     * All values in this class lie between 2131296258 (CropOverlayView) and 2131299574
     * (wrap_content), close to the int maximum of 2147483647, so adding two IDs overflows to a
     * negative number. Derive nothing from them by arithmetic.
     */
    public static final int id_loading = 2131297072;
    public static final int img_recording = 2131297107;
    public static final int pb_ptr_header_progressbar = 2131298114;
    public static final int pb_ptr_load_more_loading = 2131298115;
    public static final int tv_ptr_header_title = 2131299057;
    public static final int tv_ptr_header_last_update = 2131299055;
    public static final int tv_ptr_header_lasttime = 2131299056;
    public static final int tv_ptr_load_more_state = 2131299058;
    public static final int tv_logout = 2131298930;

    public static final int iv_close = 2131297239;
    public static final int iv_delete = 2131297248;
    public static final int ImageView_image = 2131296261;
    /**
     * toast_text (2131298561) is one above toast_img (2131298560), which is declared much further
     * down, so related IDs are spread through the class. Java accepts two fields with the same
     * value, so a duplicate would compile silently; search by value before adding a field.
     */
    public static final int toast_text = 2131298561;

    public static final int statusbarutil_fake_status_bar_view = 2131298486;

    public static final int statusbarutil_translucent_view = 2131298487;
    public static final int rv_rect = 2131298399;
    public static final int stv_txt = 2131298492;
    public static final int ov_oval = 2131298104;

    public static final int iv_pic = 2131297363;
    public static final int tv_title = 2131299192;
    public static final int iv_ptr_header_rotate = 2131297382;
    public static final int view_title_bar_middle = 2131299519;
    public static final int scv_clip = 2131298419;
    public static final int view_scroll = 2131299504;
    public static final int lay_count = 2131297519;

    /**
     * glide_custom_view_target_tag here and glide_def_tag and glide_only_tag further down hold
     * three different values (2131297028, 2131297029, 2131297030), so each names a separate key.
     */
    public static final int glide_custom_view_target_tag = 2131297028;

    /**
     * From here on the fields run in rough alphabetical order with mostly rising values, starting
     * at 2131296269. The order carries no meaning in this class, so a new entry can go anywhere.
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

    public static final int activity_chooser_view_content = 2131296295;

    public static final int add = 2131296296;

    public static final int adjust_height = 2131296301;

    public static final int adjust_width = 2131296302;

    public static final int alertTitle = 2131296304;

    public static final int all = 2131296305;

    public static final int anchored = 2131296308;

    public static final int async = 2131296310;

    public static final int auto = 2131296312;

    public static final int blocking = 2131296354;

    public static final int bottom = 2131296355;

    public static final int buttonPanel = 2131296442;

    public static final int cancel_action = 2131296446;

    public static final int center = 2131296462;

    public static final int center_horizontal = 2131296463;

    public static final int center_vertical = 2131296465;

    public static final int checkbox = 2131296548;

    public static final int chronometer = 2131296564;

    public static final int clamp = 2131296581;

    public static final int clip_horizontal = 2131296584;

    public static final int clip_vertical = 2131296586;

    public static final int collapsed = 2131296589;

    public static final int collapsed_click_text = 2131296590;

    public static final int collapsed_text = 2131296591;

    public static final int content = 2131296651;

    public static final int contentPanel = 2131296652;

    public static final int custom = 2131296679;

    public static final int customPanel = 2131296680;

    public static final int dark = 2131296714;

    public static final int decor_content_parent = 2131296721;

    public static final int default_activity_button = 2131296722;

    public static final int edit_query = 2131296796;

    public static final int end = 2131296814;

    public static final int end_padder = 2131296815;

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

    /**
     * expanded_menu (2131296872) is declared before expandable_text (2131296870) and expanded
     * (2131296871), one of several places where declaration order and numeric order differ.
     */
    public static final int expanded_menu = 2131296872;

    public static final int expandable_text = 2131296870;

    public static final int expanded = 2131296871;

    public static final int fill = 2131296890;

    public static final int fill_horizontal = 2131296891;

    public static final int fill_vertical = 2131296892;

    public static final int fit = 2131296901;

    public static final int fixed_height = 2131296903;

    public static final int fixed_width = 2131296904;

    public static final int forever = 2131296938;

    public static final int glide_def_tag = 2131297029;

    public static final int image = 2131297076;

    public static final int glide_only_tag = 2131297030;

    public static final int group_divider = 2131297037;

    public static final int gv_emoji = 2131297041;

    public static final int hidden = 2131297058;

    public static final int home = 2131297061;

    public static final int icon = 2131297068;

    public static final int icon_group = 2131297069;

    public static final int icon_only = 2131297070;

    public static final int info = 2131297123;

    public static final int inside = 2131297127;

    public static final int italic = 2131297137;

    public static final int item_touch_helper_previous_elevation = 2131297177;

    public static final int left = 2131297661;

    public static final int light = 2131297662;

    public static final int line1 = 2131297672;

    public static final int line3 = 2131297674;

    public static final int listMode = 2131297687;

    public static final int list_item = 2131297692;

    public static final int loadmore_default_footer_progressbar = 2131297949;

    public static final int loadmore_default_footer_tv = 2131297950;

    public static final int media_actions = 2131298024;

    public static final int message = 2131298029;

    public static final int mirror = 2131298033;

    public static final int multiply = 2131298059;

    public static final int none = 2131298074;

    public static final int normal = 2131298076;

    public static final int notification_background = 2131298087;

    public static final int notification_main_column = 2131298088;

    public static final int notification_main_column_container = 2131298089;

    public static final int off = 2131298093;

    public static final int on = 2131298097;

    public static final int onTouch = 2131298101;

    public static final int parentPanel = 2131298111;

    public static final int progress_circular = 2131298143;

    public static final int progress_horizontal = 2131298145;

    public static final int radio = 2131298170;

    /**
     * text2 (2131298526) stands among the r entries, yet falls numerically between text
     * (2131298524) and textSpacerNoButtons (2131298527). Finding a field by its value therefore
     * means scanning the whole class.
     */
    public static final int text2 = 2131298526;

    public static final int repeat = 2131298204;

    public static final int right = 2131298209;

    public static final int right_icon = 2131298210;

    public static final int right_side = 2131298212;

    public static final int screen = 2131298411;

    public static final int scrollIndicatorDown = 2131298413;

    public static final int scrollIndicatorUp = 2131298414;

    public static final int scrollView = 2131298415;

    public static final int search_badge = 2131298420;

    public static final int search_bar = 2131298421;

    public static final int search_button = 2131298424;

    public static final int search_close_btn = 2131298425;

    public static final int search_edit_frame = 2131298427;

    public static final int search_go_btn = 2131298428;

    public static final int search_mag_icon = 2131298431;

    public static final int search_plate = 2131298435;

    public static final int search_src_text = 2131298437;

    public static final int search_voice_btn = 2131298438;

    public static final int select_dialog_listview = 2131298441;

    public static final int shortcut = 2131298456;

    public static final int spacer = 2131298474;

    public static final int split_action_bar = 2131298477;

    public static final int src_atop = 2131298480;

    public static final int src_in = 2131298481;

    public static final int src_over = 2131298482;

    public static final int standard = 2131298483;

    public static final int start = 2131298484;

    public static final int status_bar_latest_event_content = 2131298485;

    public static final int submenuarrow = 2131298493;

    public static final int submit_area = 2131298494;

    public static final int surface_view = 2131298496;

    public static final int tabMode = 2131298501;

    /**
     * tag_first, tag_second and tag_three are 2131298514, 2131298518 and 2131298519, with
     * tag_room_id (2131298517) between them. The gap means the later two cannot be derived from
     * tag_first plus 1 or 2.
     */
    public static final int tag_first = 2131298514;

    public static final int tag_room_id = 2131298517;

    public static final int tag_transition_group = 2131298520;

    public static final int tag_unhandled_key_event_manager = 2131298521;

    public static final int tag_unhandled_key_listeners = 2131298522;

    public static final int tag_second = 2131298518;

    public static final int tag_three = 2131298519;

    public static final int text = 2131298524;

    public static final int textSpacerNoButtons = 2131298527;

    public static final int textSpacerNoTitle = 2131298528;

    public static final int texture_view = 2131298535;

    public static final int time = 2131298538;

    public static final int title = 2131298548;

    public static final int title_template = 2131298558;

    public static final int titleDividerNoCustom = 2131298549;

    public static final int toast_img = 2131298560;

    public static final int top = 2131298562;

    public static final int topPanel = 2131298563;

    public static final int triangle = 2131298578;

    public static final int underline = 2131299382;

    public static final int uniform = 2131299383;

    public static final int up = 2131299391;

    public static final int wide = 2131299571;

    /**
     * wrap_content closes the list and holds the highest value in the class, 2131299574.
     */
    public static final int wrap_content = 2131299574;

}
