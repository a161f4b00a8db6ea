/*
 * Maps 670 names to fixed int values, one public static final field per name, with no methods, no
 * mutable state and no call order to respect. Callers read a field such as DrawableIds.svg_search
 * and pass the int along; nothing here looks a value up, checks it or turns it back into a name.
 * Every field is a constant variable initialised with a literal, so javac copies its value into
 * each class that reads it, and a changed value reaches those classes only when they are
 * recompiled. Names run in ASCII order, and values rise with them, with gaps, from 2131230726 to
 * 2131232252.
 */
package app.resources4;

/**
 * Declared final, so no subclass can add or shadow constants. All members are static, so code
 * reads them through the class name and needs no instance. Each value is larger than the one above
 * it, so no two fields share a value, and any of them can sit together as case labels in one
 * switch without a duplicate-label error.
 */
public final class DrawableIds {
    /**
     * Lowest value in the class. The fields from here through above_shadow take 85 consecutive
     * values, 2131230726 to 2131230810, so each is exactly one more than the field above it. Each
     * value is its own literal, so renaming, adding or removing a field here leaves every other
     * value unchanged.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public final static int abc_action_bar_item_background_material = 2131230727;
    public final static int abc_btn_borderless_material = 2131230728;
    public final static int abc_btn_check_material = 2131230729;
    /**
     * The _000 and _015 suffixes sit on the adjacent values 2131230730 and 2131230731. The suffix
     * digits belong only to the name, so arithmetic on them does not lead from one constant to the
     * other.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public final static int abc_btn_colored_material = 2131230732;
    public final static int abc_btn_default_mtrl_shape = 2131230733;
    public final static int abc_btn_radio_material = 2131230734;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The same holds for _00001 and _00012: they are the adjacent values 2131230737 and
     * 2131230738, not 11 apart.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public final static int abc_cab_background_internal_bg = 2131230739;
    public final static int abc_cab_background_top_material = 2131230740;
    public final static int abc_cab_background_top_mtrl_alpha = 2131230741;
    public final static int abc_control_background_material = 2131230742;
    public final static int abc_dialog_material_background = 2131230743;
    public final static int abc_edit_text_material = 2131230744;
    public final static int abc_ic_ab_back_material = 2131230745;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public final static int abc_ic_clear_material = 2131230747;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public final static int abc_ic_go_search_api_material = 2131230749;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public final static int abc_ic_menu_overflow_material = 2131230752;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public final static int abc_ic_search_api_material = 2131230756;
    /**
     * The three sizes are consecutive, 2131230757 to 2131230759, and the half-star sizes follow at
     * 2131230760 to 2131230762. So abc_ic_star_black_36dp minus abc_ic_star_black_16dp is 1, not
     * 20, and a size cannot be turned into an offset.
     */
    public final static int abc_ic_star_black_16dp = 2131230757;
    public final static int abc_ic_star_black_36dp = 2131230758;
    public final static int abc_ic_star_black_48dp = 2131230759;
    public final static int abc_ic_star_half_black_16dp = 2131230760;
    public final static int abc_ic_star_half_black_36dp = 2131230761;
    public final static int abc_ic_star_half_black_48dp = 2131230762;
    public final static int abc_ic_voice_search_api_material = 2131230763;
    public final static int abc_item_background_holo_dark = 2131230764;
    public final static int abc_item_background_holo_light = 2131230765;
    public final static int abc_list_divider_material = 2131230766;
    public final static int abc_list_divider_mtrl_alpha = 2131230767;
    public final static int abc_list_focused_holo = 2131230768;
    public final static int abc_list_longpressed_holo = 2131230769;
    public final static int abc_list_pressed_holo_dark = 2131230770;
    public final static int abc_list_pressed_holo_light = 2131230771;
    public final static int abc_list_selector_background_transition_holo_dark = 2131230772;
    public final static int abc_list_selector_background_transition_holo_light = 2131230773;
    public final static int abc_list_selector_disabled_holo_dark = 2131230774;
    public final static int abc_list_selector_disabled_holo_light = 2131230775;
    public final static int abc_list_selector_holo_dark = 2131230776;
    public final static int abc_list_selector_holo_light = 2131230777;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public final static int abc_popup_background_mtrl_mult = 2131230779;
    public final static int abc_ratingbar_indicator_material = 2131230780;
    public final static int abc_ratingbar_material = 2131230781;
    public final static int abc_ratingbar_small_material = 2131230782;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public final static int abc_scrubber_track_mtrl_alpha = 2131230787;
    public final static int abc_seekbar_thumb_material = 2131230788;
    public final static int abc_seekbar_tick_mark_material = 2131230789;
    public final static int abc_seekbar_track_material = 2131230790;
    public final static int abc_spinner_mtrl_am_alpha = 2131230791;
    public final static int abc_spinner_textfield_background_material = 2131230792;
    public final static int abc_switch_thumb_material = 2131230793;
    public final static int abc_switch_track_mtrl_alpha = 2131230794;
    public final static int abc_tab_indicator_material = 2131230795;
    public final static int abc_tab_indicator_mtrl_alpha = 2131230796;
    public final static int abc_text_cursor_material = 2131230797;
    public final static int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public final static int abc_text_select_handle_left_mtrl_light = 2131230799;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public final static int abc_text_select_handle_right_mtrl_light = 2131230803;
    public final static int abc_textfield_activated_mtrl_alpha = 2131230804;
    public final static int abc_textfield_default_mtrl_alpha = 2131230805;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public final static int abc_textfield_search_material = 2131230808;
    public final static int abc_vector_test = 2131230809;
    /**
     * Last field of the 85-value run. The next value used here, 2131230816, skips the five values
     * 2131230811 to 2131230815, which no field of this class holds.
     */
    public final static int above_shadow = 2131230810;
    /**
     * The three background_live1 fields take 2131230816 to 2131230818, and the background_post2_4
     * and background_svg fields continue without a break to 2131230824.
     */
    public final static int background_live1_live_status = 2131230816;
    public final static int background_live1_living_tip = 2131230817;
    public final static int background_live1_userinfo = 2131230818;
    public final static int background_post2_4 = 2131230819;
    /**
     * The five image-edit selector fields are consecutive, 2131230820 to 2131230824, in name
     * order: brush, cutting, emjio, frame, text.
     */
    public final static int background_svg_image_edit_brush_selector = 2131230820;
    public final static int background_svg_image_edit_cutting_selector = 2131230821;
    public final static int background_svg_image_edit_emjio_selector = 2131230822;
    public final static int background_svg_image_edit_frame_selector = 2131230823;
    public final static int background_svg_image_edit_text_selector = 2131230824;
    /**
     * barcolor follows a skipped value: 2131230825 has no field here, while barcolor and
     * barcolor_web are the adjacent values 2131230826 and 2131230827.
     */
    public final static int barcolor = 2131230826;
    public final static int barcolor_web = 2131230827;
    public final static int below_shadow = 2131230828;
    /**
     * Its value is 55 above below_shadow (2131230828). So a value that lies between
     * abc_ab_share_pack_mtrl_alpha and vpi__tab_unselected_pressed_holo is not proved to be one of
     * these fields. For example, 2131230850 falls in that span but matches no field.
     */
    public final static int bg_round_3_0cc284 = 2131230883;
    public final static int bg_toast_point = 2131230917;
    public final static int btn_chat_to_message_delete = 2131230937;
    public final static int btn_dialog_close = 2131230944;
    /**
     * The four level fields are consecutive, 2131230952 to 2131230955. Level N here equals
     * btn_general_level_1_selector + N - 1 for N from 1 to 4, even though only the fourth name
     * carries the _twocorner suffix.
     */
    public final static int btn_general_level_1_selector = 2131230952;
    public final static int btn_general_level_2_selector = 2131230953;
    public final static int btn_general_level_3_selector = 2131230954;
    public final static int btn_general_level_4_selector_twocorner = 2131230955;
    /**
     * The four warning selectors take 2131230956 to 2131230959, and btn_general_white_selector
     * follows at 2131230960. Together with the level selectors above, that makes nine btn_general
     * fields on nine consecutive values.
     */
    public final static int btn_general_warning_selector = 2131230956;
    public final static int btn_general_warning_selector_opengame = 2131230957;
    public final static int btn_general_warning_selector_twocorner = 2131230958;
    public final static int btn_general_warning_selector_warchannel = 2131230959;
    public final static int btn_general_white_selector = 2131230960;
    public final static int btn_profile_home_btn_selector = 2131230975;
    public final static int btn_send_selector = 2131230977;
    public final static int chat_progress_bg = 2131230993;
    public final static int chk_default_normal = 2131231007;
    public final static int chk_default_selected = 2131231008;
    public final static int click_trans_to_halftrans = 2131231009;
    public final static int click_trans_to_halftrans_80 = 2131231010;
    public final static int color_cursor = 2131231015;
    /**
     * common_full_open_on_phone at 2131231044 comes directly before the common_google_signin run,
     * so 2131231044 to 2131231062 holds 19 fields with no skipped value.
     */
    public final static int common_full_open_on_phone = 2131231044;
    /**
     * Eighteen consecutive values, 2131231045 to 2131231062. The icon fields come before the text
     * fields, and dark before disabled before light, only because the names sort that way. Within
     * each pair a name comes just before the same name with _background or _focused added.
     */
    public final static int common_google_signin_btn_icon_dark = 2131231045;
    public final static int common_google_signin_btn_icon_dark_focused = 2131231046;
    public final static int common_google_signin_btn_icon_dark_normal = 2131231047;
    public final static int common_google_signin_btn_icon_dark_normal_background = 2131231048;
    public final static int common_google_signin_btn_icon_disabled = 2131231049;
    public final static int common_google_signin_btn_icon_light = 2131231050;
    public final static int common_google_signin_btn_icon_light_focused = 2131231051;
    public final static int common_google_signin_btn_icon_light_normal = 2131231052;
    public final static int common_google_signin_btn_icon_light_normal_background = 2131231053;
    public final static int common_google_signin_btn_text_dark = 2131231054;
    public final static int common_google_signin_btn_text_dark_focused = 2131231055;
    public final static int common_google_signin_btn_text_dark_normal = 2131231056;
    public final static int common_google_signin_btn_text_dark_normal_background = 2131231057;
    public final static int common_google_signin_btn_text_disabled = 2131231058;
    public final static int common_google_signin_btn_text_light = 2131231059;
    public final static int common_google_signin_btn_text_light_focused = 2131231060;
    public final static int common_google_signin_btn_text_light_normal = 2131231061;
    public final static int common_google_signin_btn_text_light_normal_background = 2131231062;
    /**
     * default_item_click and default_item_selector are 2131231071 and 2131231073. The value
     * between them, 2131231072, belongs to no field here.
     */
    public final static int default_item_click = 2131231071;
    public final static int default_item_selector = 2131231073;
    public final static int default_pic = 2131231074;
    public final static int del_btn_nor = 2131231075;
    public final static int dialog_backround_bottom_radius_shape = 2131231083;
    /**
     * The normal and press forms of the dialog close button are adjacent, 2131231084 and
     * 2131231085.
     */
    public final static int dialog_close_normal = 2131231084;
    public final static int dialog_close_press = 2131231085;
    public final static int dialog_select_photo_type_bg_shape = 2131231091;
    public final static int dialog_title_backround_shape = 2131231092;
    public final static int dialog_title_shape = 2131231093;
    /**
     * drawable_transparent at 2131231099 and edittext_color_cursor at 2131231100 run straight into
     * the exo_controls fields, so 2131231099 to 2131231106 holds eight fields with no break.
     */
    public final static int drawable_transparent = 2131231099;
    public final static int edittext_color_cursor = 2131231100;
    /**
     * The six exo_controls fields take 2131231101 to 2131231106 in name order (fastforward, next,
     * pause, play, previous, rewind), which is not a playback order.
     */
    public final static int exo_controls_fastforward = 2131231101;
    public final static int exo_controls_next = 2131231102;
    public final static int exo_controls_pause = 2131231103;
    public final static int exo_controls_play = 2131231104;
    public final static int exo_controls_previous = 2131231105;
    public final static int exo_controls_rewind = 2131231106;
    /**
     * Two adjacent values, 2131231116 and 2131231117, with disabled before standard by name.
     */
    public final static int googleg_disabled_color_18 = 2131231116;
    public final static int googleg_standard_color_18 = 2131231117;
    public final static int ic_album_download = 2131231146;
    public final static int ic_album_radio = 2131231147;
    public final static int ic_album_selected = 2131231148;
    public final static int ic_anonymous_comments = 2131231193;
    public final static int ic_camera_download_item_new = 2131231208;
    public final static int ic_chat_add_friends = 2131231218;
    public final static int ic_chat_add_group = 2131231219;
    public final static int ic_chat_add_topic = 2131231220;
    public final static int ic_chat_binding = 2131231221;
    /**
     * ic_chat_bubbles is 2131231222 and ic_chat_bubbles_me is 2131231227. The four values between
     * have no field here, so the _me form is not ic_chat_bubbles + 1.
     */
    public final static int ic_chat_bubbles = 2131231222;
    public final static int ic_chat_bubbles_me = 2131231227;
    public final static int ic_chat_centre_bubbles = 2131231229;
    public final static int ic_chat_image_loading = 2131231233;
    public final static int ic_chat_live = 2131231234;
    public final static int ic_chat_room = 2131231236;
    /**
     * ic_chat_room and ic_chat_room_1 are adjacent, 2131231236 and 2131231237. The _1 form is the
     * one five below ic_chat_topic, which is 2131231242.
     */
    public final static int ic_chat_room_1 = 2131231237;
    public final static int ic_chat_topic = 2131231242;
    public final static int ic_chat_video_loading = 2131231254;
    public final static int ic_chatroom_icon = 2131231269;
    public final static int ic_chatroom_solid_4 = 2131231272;
    public final static int ic_choice_status_selector = 2131231276;
    public final static int ic_colorful_loading = 2131231281;
    public final static int ic_colorful_progress = 2131231282;
    public final static int ic_community_administrator = 2131231283;
    public final static int ic_crack_picture = 2131231286;
    public final static int ic_default_bg = 2131231287;
    public final static int ic_default_picture = 2131231288;
    public final static int ic_delete_large_nomal = 2131231290;
    public final static int ic_delete_large_press = 2131231291;
    public final static int ic_dynamic_crack_small_pic = 2131231298;
    public final static int ic_dynamic_default_small_pic = 2131231299;
    public final static int ic_dynamic_photo_crack = 2131231300;
    public final static int ic_dynamic_photo_default = 2131231301;
    public final static int ic_female = 2131231309;
    public final static int ic_find_sticker_gif = 2131231313;
    public final static int ic_game_card = 2131231339;
    public final static int ic_game_card2 = 2131231340;
    public final static int ic_game_mast_help = 2131231343;
    public final static int ic_game_mast_help_org = 2131231344;
    public final static int ic_game_mast_icon = 2131231345;
    public final static int ic_gift_center_item_new = 2131231356;
    public final static int ic_golive_beauty_default = 2131231365;
    public final static int ic_group_not_uploaded = 2131231370;
    /**
     * The four cutting fields are consecutive, 2131231385 to 2131231388, so ic_image_cutting_N
     * equals 2131231384 + N for N from 1 to 4. For example, N = 3 gives 2131231387, the value of
     * ic_image_cutting_3.
     */
    public final static int ic_image_cutting_1 = 2131231385;
    public final static int ic_image_cutting_2 = 2131231386;
    public final static int ic_image_cutting_3 = 2131231387;
    public final static int ic_image_cutting_4 = 2131231388;
    public final static int ic_image_more = 2131231389;
    /**
     * The 26 ic_level fields fill 2131231392 to 2131231417 with no break, but in ASCII order of
     * their names, not by level. ic_level_1 + 1 is ic_level_10 (2131231393), and ic_level_2 is
     * ic_level_1 + 11 (2131231403). A value in this range marks an ic_level field but does not
     * give its level by subtraction.
     */
    public final static int ic_level_1 = 2131231392;
    public final static int ic_level_10 = 2131231393;
    public final static int ic_level_11 = 2131231394;
    public final static int ic_level_12 = 2131231395;
    public final static int ic_level_13 = 2131231396;
    public final static int ic_level_14 = 2131231397;
    public final static int ic_level_15 = 2131231398;
    public final static int ic_level_16 = 2131231399;
    public final static int ic_level_17 = 2131231400;
    public final static int ic_level_18 = 2131231401;
    public final static int ic_level_19 = 2131231402;
    /**
     * ic_level_2 follows ic_level_19 because "2" sorts after "19". Levels 20 to 26 then take
     * 2131231404 to 2131231410, so for those levels the value is 2131231384 + N. For example, N =
     * 20 gives 2131231404.
     */
    public final static int ic_level_2 = 2131231403;
    public final static int ic_level_20 = 2131231404;
    public final static int ic_level_21 = 2131231405;
    public final static int ic_level_22 = 2131231406;
    public final static int ic_level_23 = 2131231407;
    public final static int ic_level_24 = 2131231408;
    public final static int ic_level_25 = 2131231409;
    public final static int ic_level_26 = 2131231410;
    /**
     * Levels 3 to 9 take the last seven values of the run, 2131231411 to 2131231417, so for them
     * the value is 2131231408 + N. For example, N = 9 gives 2131231417, the value of ic_level_9.
     */
    public final static int ic_level_3 = 2131231411;
    public final static int ic_level_4 = 2131231412;
    public final static int ic_level_5 = 2131231413;
    public final static int ic_level_6 = 2131231414;
    public final static int ic_level_7 = 2131231415;
    public final static int ic_level_8 = 2131231416;
    public final static int ic_level_9 = 2131231417;
    /**
     * The five levelup popup ranges continue the ic_level run from 2131231418 to 2131231422, so
     * 2131231392 to 2131231422 holds 31 fields. They too are in name order: 11_15, 16_20, 1_5,
     * 21_26, 6_10. So ic_level_levelup_popup_1_5 is the third value, 2131231420, not the first.
     */
    public final static int ic_level_levelup_popup_11_15 = 2131231418;
    public final static int ic_level_levelup_popup_16_20 = 2131231419;
    public final static int ic_level_levelup_popup_1_5 = 2131231420;
    public final static int ic_level_levelup_popup_21_26 = 2131231421;
    public final static int ic_level_levelup_popup_6_10 = 2131231422;
    /**
     * send, send2, send3 and send_sel take 2131231429 to 2131231432. send_sel comes last because
     * "_" sorts after the digits.
     */
    public final static int ic_live_chat_send = 2131231429;
    public final static int ic_live_chat_send2 = 2131231430;
    public final static int ic_live_chat_send3 = 2131231431;
    public final static int ic_live_chat_send_sel = 2131231432;
    public final static int ic_live_start = 2131231442;
    public final static int ic_locked = 2131231447;
    public final static int ic_login_password_selector = 2131231448;
    public final static int ic_login_pocketlive_pc = 2131231449;
    /**
     * The three main tab selectors are consecutive, 2131231453 to 2131231455, in the name order
     * game, home, message. ic_male directly follows at 2131231456.
     */
    public final static int ic_main_tab_game_selector = 2131231453;
    public final static int ic_main_tab_home_selector = 2131231454;
    public final static int ic_main_tab_message_selector = 2131231455;
    public final static int ic_male = 2131231456;
    public final static int ic_no_data_global = 2131231491;
    public final static int ic_no_network_global = 2131231492;
    /**
     * The three office fields take 2131231517 to 2131231519. ic_office_cert and ic_office_square
     * sort before ic_official because "_" comes before "i".
     */
    public final static int ic_office_cert = 2131231517;
    public final static int ic_office_square = 2131231518;
    public final static int ic_official = 2131231519;
    public final static int ic_play = 2131231527;
    /**
     * The ic_png fields run from 2131231530 to 2131231541 except 2131231537. ic_png_follow2 is
     * 2131231536 and ic_png_group_home_bg is 2131231538, so only the fields after that point are
     * off by one from a count started at ic_png_addfriend.
     */
    public final static int ic_png_addfriend = 2131231530;
    public final static int ic_png_announcement_details_bg = 2131231531;
    /**
     * big_follow1 to big_follow3 are consecutive, 2131231532 to 2131231534, and follow1 and
     * follow2 follow at 2131231535 and 2131231536.
     */
    public final static int ic_png_big_follow1 = 2131231532;
    public final static int ic_png_big_follow2 = 2131231533;
    public final static int ic_png_big_follow3 = 2131231534;
    public final static int ic_png_follow1 = 2131231535;
    public final static int ic_png_follow2 = 2131231536;
    public final static int ic_png_group_home_bg = 2131231538;
    public final static int ic_png_photo_choice = 2131231539;
    public final static int ic_png_photo_choice2 = 2131231540;
    public final static int ic_png_play = 2131231541;
    public final static int ic_pop_menu_close = 2131231547;
    public final static int ic_popup_editphoto_cancel = 2131231548;
    public final static int ic_popup_talent_cancel = 2131231550;
    public final static int ic_post5_monk = 2131231551;
    public final static int ic_profile_edit_live_notice = 2131231555;
    public final static int ic_profile_home_btn_normal = 2131231557;
    public final static int ic_profile_home_btn_pressed = 2131231558;
    public final static int ic_pull_refresh_complete = 2131231563;
    public final static int ic_recommend2_monk = 2131231570;
    /**
     * The six rect fields are consecutive, 2131231574 to 2131231579: the three delete forms, then
     * the three zoom forms. In each triple the plain name comes first, then _hl, then _sel.
     */
    public final static int ic_rect_delete = 2131231574;
    public final static int ic_rect_delete_hl = 2131231575;
    public final static int ic_rect_delete_sel = 2131231576;
    public final static int ic_rect_zoom = 2131231577;
    public final static int ic_rect_zoom_hl = 2131231578;
    public final static int ic_rect_zoom_sel = 2131231579;
    public final static int ic_regist_dialog_phone = 2131231580;
    public final static int ic_search_network = 2131231602;
    public final static int ic_selected = 2131231605;
    public final static int ic_selected_white_no = 2131231606;
    public final static int ic_setting_logo1 = 2131231607;
    public final static int ic_share_chatroom = 2131231610;
    /**
     * The share icons are not consecutive: chatroom 2131231610, facebook 2131231614, friend
     * 2131231615, post 2131231619, whatsapp 2131231621. Code must name each field rather than step
     * between them.
     */
    public final static int ic_share_facebook = 2131231614;
    public final static int ic_share_friend = 2131231615;
    public final static int ic_share_post = 2131231619;
    public final static int ic_share_whatsapp = 2131231621;
    /**
     * applied and appling are adjacent, 2131231628 and 2131231629.
     */
    public final static int ic_skin_applied = 2131231628;
    public final static int ic_skin_appling = 2131231629;
    public final static int ic_toast_point = 2131231643;
    public final static int ic_total_tuxx = 2131231644;
    public final static int ic_user_game_more = 2131231665;
    public final static int ic_vip_birthday = 2131231671;
    public final static int ic_warning_orange_min = 2131231692;
    public final static int location_default_img = 2131231722;
    /**
     * Twelve consecutive values, 2131231737 to 2131231748, cover every notification field and
     * notify_panel_notification_icon_bg. The bg variants keep name order: bg, bg_low,
     * bg_low_normal, bg_low_pressed, bg_normal, bg_normal_pressed.
     */
    public final static int notification_action_background = 2131231737;
    public final static int notification_bg = 2131231738;
    public final static int notification_bg_low = 2131231739;
    public final static int notification_bg_low_normal = 2131231740;
    public final static int notification_bg_low_pressed = 2131231741;
    public final static int notification_bg_normal = 2131231742;
    public final static int notification_bg_normal_pressed = 2131231743;
    public final static int notification_icon_background = 2131231744;
    public final static int notification_template_icon_bg = 2131231745;
    public final static int notification_template_icon_low_bg = 2131231746;
    public final static int notification_tile_bg = 2131231747;
    public final static int notify_panel_notification_icon_bg = 2131231748;
    /**
     * The ten emoji fields fill 2131231750 to 2131231759 in name order. palatte_emoji_1 is
     * 2131231750, palatte_emoji_10 is 2131231751, and palatte_emoji_N for N from 2 to 9 is
     * 2131231750 + N. For example, N = 5 gives 2131231755.
     */
    public final static int palatte_emoji_1 = 2131231750;
    /**
     * Sits between _1 and _2 because "10" sorts before "2". Code that steps from palatte_emoji_1
     * by one reaches this field, not palatte_emoji_2.
     */
    public final static int palatte_emoji_10 = 2131231751;
    public final static int palatte_emoji_2 = 2131231752;
    public final static int palatte_emoji_3 = 2131231753;
    public final static int palatte_emoji_4 = 2131231754;
    public final static int palatte_emoji_5 = 2131231755;
    public final static int palatte_emoji_6 = 2131231756;
    public final static int palatte_emoji_7 = 2131231757;
    public final static int palatte_emoji_8 = 2131231758;
    public final static int palatte_emoji_9 = 2131231759;
    /**
     * The three phoenix fields continue straight on from palatte_emoji_9, at 2131231760 to
     * 2131231762.
     */
    public final static int phoenix_arrow_left = 2131231760;
    public final static int phoenix_delete_white = 2131231761;
    public final static int phoenix_download_white = 2131231762;
    public final static int progressbar_value_white = 2131231772;
    public final static int progressbar_white_style = 2131231773;
    public final static int rate_five_star = 2131231780;
    /**
     * The three countdown fields are consecutive, so recoding_countdown_N equals 2131231781 + N
     * for N from 1 to 3. For example, N = 2 gives 2131231783.
     */
    public final static int recoding_countdown_1 = 2131231782;
    public final static int recoding_countdown_2 = 2131231783;
    public final static int recoding_countdown_3 = 2131231784;
    public final static int setting_checkbox = 2131231796;
    public final static int shape_dialog_divider = 2131231797;
    public final static int shape_radius14_stroke_c1 = 2131231799;
    public final static int skin_bg_rect_red_stroke = 2131231800;
    /**
     * bubbles3, bubbles4 and close take 2131231826 to 2131231828. skin_ic_chat_photo at 2131231834
     * skips five values that no field here holds.
     */
    public final static int skin_ic_chat_bubbles3 = 2131231826;
    public final static int skin_ic_chat_bubbles4 = 2131231827;
    public final static int skin_ic_chat_close = 2131231828;
    public final static int skin_ic_chat_photo = 2131231834;
    public final static int skin_ic_chat_search = 2131231835;
    public final static int skin_ic_chat_send = 2131231836;
    public final static int skin_ic_chat_send_icon = 2131231837;
    /**
     * 31 above skin_ic_chat_send_icon (2131231837), and _org directly follows at 2131231869.
     */
    public final static int skin_ic_me_arrow = 2131231868;
    public final static int skin_ic_me_arrow_org = 2131231869;
    public final static int skin_ic_post_warn = 2131231883;
    public final static int skin_ic_recent_qrcode = 2131231884;
    /**
     * Start of the longest unbroken run in the class. The 82 skinning fields take 2131231896 to
     * 2131231977, and the smiley fields carry on without a break, so 2131231896 to 2131232033
     * holds 138 fields.
     */
    public final static int skinning_avatar_placeholder = 2131231896;
    public final static int skinning_background_b1_selector = 2131231897;
    public final static int skinning_background_b2_selector = 2131231898;
    public final static int skinning_background_b3_selector = 2131231899;
    /**
     * b4_1 and b4_2 are adjacent, as are b6 and b6_2 below. The text_b4 pair at 2131231905 and
     * 2131231906 is set apart by the gift_center field between them.
     */
    public final static int skinning_background_b4_1 = 2131231900;
    public final static int skinning_background_b4_2 = 2131231901;
    public final static int skinning_background_b6 = 2131231902;
    public final static int skinning_background_b6_2 = 2131231903;
    public final static int skinning_background_gift_center_detail_tip = 2131231904;
    public final static int skinning_background_text_b4_1 = 2131231905;
    public final static int skinning_background_text_b4_2 = 2131231906;
    public final static int skinning_bg_bind_link_games = 2131231907;
    public final static int skinning_bg_game_profile_game_util = 2131231908;
    public final static int skinning_bg_login_reward_down = 2131231909;
    public final static int skinning_bg_login_reward_item = 2131231910;
    public final static int skinning_bg_round_corners_flow_view = 2131231911;
    public final static int skinning_bg_round_corners_gift_game_others = 2131231912;
    /**
     * t17 and t18 are adjacent, 2131231913 and 2131231914. The suffix numbers do not give an
     * offset from any other field.
     */
    public final static int skinning_bg_round_stroke_3_t17 = 2131231913;
    public final static int skinning_bg_round_stroke_3_t18 = 2131231914;
    public final static int skinning_bg_sns_add_other_info = 2131231915;
    public final static int skinning_btn_add_moment_join_discussion_selector = 2131231916;
    public final static int skinning_btn_dialog_minor = 2131231917;
    /**
     * The round20 bottom and bottomleft forms of minor, then primary and its three forms, take
     * 2131231917 to 2131231923 in name order.
     */
    public final static int skinning_btn_dialog_minor_round20_bottom = 2131231918;
    public final static int skinning_btn_dialog_minor_round20_bottomleft = 2131231919;
    public final static int skinning_btn_dialog_primary = 2131231920;
    public final static int skinning_btn_dialog_primary_corner_selector = 2131231921;
    public final static int skinning_btn_dialog_primary_round20_bottom = 2131231922;
    public final static int skinning_btn_dialog_primary_round20_bottomright = 2131231923;
    public final static int skinning_btn_dialog_round10_bottom_selector = 2131231924;
    public final static int skinning_btn_dialog_round10_top_selector = 2131231925;
    /**
     * The four game_profile_rank buttons take 2131231926 to 2131231929, the two dialog forms
     * first, then the plain no and yes.
     */
    public final static int skinning_btn_game_profile_rank_dialog_no = 2131231926;
    public final static int skinning_btn_game_profile_rank_dialog_yes = 2131231927;
    public final static int skinning_btn_game_profile_rank_no = 2131231928;
    public final static int skinning_btn_game_profile_rank_yes = 2131231929;
    public final static int skinning_btn_norberia_yellow_selector = 2131231930;
    public final static int skinning_c2_round16 = 2131231931;
    public final static int skinning_chat_emoji_tab_selector = 2131231932;
    public final static int skinning_chat_input_background_selector = 2131231933;
    public final static int skinning_chat_title_admin_background = 2131231934;
    public final static int skinning_chat_title_main_background = 2131231935;
    public final static int skinning_color_live_tab_text = 2131231936;
    public final static int skinning_comment_reply_round = 2131231937;
    public final static int skinning_comment_reply_round_common = 2131231938;
    public final static int skinning_comment_reply_round_down = 2131231939;
    public final static int skinning_comment_reply_round_up = 2131231940;
    public final static int skinning_default_item_selector = 2131231941;
    public final static int skinning_dialog_backround_shape = 2131231942;
    public final static int skinning_dialog_item_selector = 2131231943;
    public final static int skinning_divider_c3_1dp = 2131231944;
    public final static int skinning_edit_line_c4_c3_selector = 2131231945;
    public final static int skinning_gift_divide_vertical_line_image = 2131231946;
    public final static int skinning_ic_chat = 2131231947;
    public final static int skinning_ic_chat_background = 2131231948;
    public final static int skinning_ic_chat_input_background = 2131231949;
    public final static int skinning_ic_chat_point = 2131231950;
    public final static int skinning_ic_chat_point2 = 2131231951;
    public final static int skinning_ic_chat_tips_background = 2131231952;
    public final static int skinning_ic_main_background = 2131231953;
    public final static int skinning_ic_title = 2131231954;
    public final static int skinning_ic_title_chat = 2131231955;
    public final static int skinning_ic_title_chat_2 = 2131231956;
    public final static int skinning_main_activity_post_circular = 2131231957;
    public final static int skinning_placeholder = 2131231958;
    public final static int skinning_progress_gift = 2131231959;
    /**
     * focused and normal are adjacent, 2131231960 and 2131231961, and the input background
     * selector follows at 2131231962.
     */
    public final static int skinning_search_edittext_background_focused = 2131231960;
    public final static int skinning_search_edittext_background_normal = 2131231961;
    public final static int skinning_search_input_background_selector = 2131231962;
    /**
     * normal, selected and selector are consecutive, 2131231963 to 2131231965.
     */
    public final static int skinning_search_tag_bg_normal = 2131231963;
    public final static int skinning_search_tag_bg_selected = 2131231964;
    public final static int skinning_search_tag_bg_selector = 2131231965;
    /**
     * The shape_radius fields sort by text, not by radius. skinning_shape_radius10_c2 (2131231966)
     * comes before skinning_shape_radius2_c4 (2131231972) because "1" sorts before "2".
     */
    public final static int skinning_shape_radius10_c2 = 2131231966;
    public final static int skinning_shape_radius10_c5 = 2131231967;
    public final static int skinning_shape_radius10_stroke_c8 = 2131231968;
    public final static int skinning_shape_radius14_c16 = 2131231969;
    public final static int skinning_shape_radius15_stroke_t2 = 2131231970;
    public final static int skinning_shape_radius20_c2 = 2131231971;
    public final static int skinning_shape_radius2_c4 = 2131231972;
    public final static int skinning_shape_radius5_c5 = 2131231973;
    public final static int skinning_shape_radius5_stroke_t2 = 2131231974;
    public final static int skinning_shape_radius7_c3 = 2131231975;
    public final static int skinning_shape_top_radius10_c1 = 2131231976;
    /**
     * Last skinning field at 2131231977. smiley_thumb01 takes the next value.
     */
    public final static int skinning_shapre_top_round10_c1 = 2131231977;
    /**
     * The 56 smiley fields use two-digit suffixes, so their name order matches their numbers.
     * smiley_thumbNN equals 2131231977 + NN for NN from 1 to 56. For example, NN = 10 gives
     * 2131231987, the value of smiley_thumb10, and NN = 56 gives 2131232033.
     */
    public final static int smiley_thumb01 = 2131231978;
    public final static int smiley_thumb02 = 2131231979;
    public final static int smiley_thumb03 = 2131231980;
    public final static int smiley_thumb04 = 2131231981;
    public final static int smiley_thumb05 = 2131231982;
    public final static int smiley_thumb06 = 2131231983;
    public final static int smiley_thumb07 = 2131231984;
    public final static int smiley_thumb08 = 2131231985;
    public final static int smiley_thumb09 = 2131231986;
    public final static int smiley_thumb10 = 2131231987;
    public final static int smiley_thumb11 = 2131231988;
    public final static int smiley_thumb12 = 2131231989;
    public final static int smiley_thumb13 = 2131231990;
    public final static int smiley_thumb14 = 2131231991;
    public final static int smiley_thumb15 = 2131231992;
    public final static int smiley_thumb16 = 2131231993;
    public final static int smiley_thumb17 = 2131231994;
    public final static int smiley_thumb18 = 2131231995;
    public final static int smiley_thumb19 = 2131231996;
    public final static int smiley_thumb20 = 2131231997;
    public final static int smiley_thumb21 = 2131231998;
    public final static int smiley_thumb22 = 2131231999;
    public final static int smiley_thumb23 = 2131232000;
    public final static int smiley_thumb24 = 2131232001;
    public final static int smiley_thumb25 = 2131232002;
    public final static int smiley_thumb26 = 2131232003;
    public final static int smiley_thumb27 = 2131232004;
    public final static int smiley_thumb28 = 2131232005;
    public final static int smiley_thumb29 = 2131232006;
    public final static int smiley_thumb30 = 2131232007;
    public final static int smiley_thumb31 = 2131232008;
    public final static int smiley_thumb32 = 2131232009;
    public final static int smiley_thumb33 = 2131232010;
    public final static int smiley_thumb34 = 2131232011;
    public final static int smiley_thumb35 = 2131232012;
    public final static int smiley_thumb36 = 2131232013;
    public final static int smiley_thumb37 = 2131232014;
    public final static int smiley_thumb38 = 2131232015;
    public final static int smiley_thumb39 = 2131232016;
    public final static int smiley_thumb40 = 2131232017;
    public final static int smiley_thumb41 = 2131232018;
    public final static int smiley_thumb42 = 2131232019;
    public final static int smiley_thumb43 = 2131232020;
    public final static int smiley_thumb44 = 2131232021;
    public final static int smiley_thumb45 = 2131232022;
    public final static int smiley_thumb46 = 2131232023;
    public final static int smiley_thumb47 = 2131232024;
    public final static int smiley_thumb48 = 2131232025;
    public final static int smiley_thumb49 = 2131232026;
    public final static int smiley_thumb50 = 2131232027;
    public final static int smiley_thumb51 = 2131232028;
    public final static int smiley_thumb52 = 2131232029;
    public final static int smiley_thumb53 = 2131232030;
    public final static int smiley_thumb54 = 2131232031;
    public final static int smiley_thumb55 = 2131232032;
    /**
     * Highest smiley value. 2131232034 has no field here, and the svg run starts at 2131232035.
     */
    public final static int smiley_thumb56 = 2131232033;
    /**
     * The 178 svg fields fill 2131232035 to 2131232212 with no break. svg_tprompt_close is
     * 2131232035 + 177.
     */
    public final static int svg_administrator_icon = 2131232035;
    public final static int svg_administrators = 2131232036;
    public final static int svg_album_photograph = 2131232037;
    public final static int svg_atom_expression = 2131232038;
    public final static int svg_atom_picture = 2131232039;
    public final static int svg_atom_send = 2131232040;
    public final static int svg_btn_quit = 2131232041;
    public final static int svg_btn_union_edit_notice_nor = 2131232042;
    public final static int svg_btn_union_edit_report = 2131232043;
    public final static int svg_btn_union_edit_transer = 2131232044;
    public final static int svg_chat_box = 2131232045;
    public final static int svg_chat_cancel = 2131232046;
    /**
     * centre_bubbles_1 and _3 are adjacent, 2131232047 and 2131232048, with no _2 field. The
     * suffix is not an offset.
     */
    public final static int svg_chat_centre_bubbles_1 = 2131232047;
    public final static int svg_chat_centre_bubbles_3 = 2131232048;
    public final static int svg_chat_emoji_add = 2131232049;
    public final static int svg_chat_emoji_collection = 2131232050;
    public final static int svg_chat_emoji_history = 2131232051;
    public final static int svg_chat_emoji_more = 2131232052;
    public final static int svg_chat_end = 2131232053;
    public final static int svg_chat_friend = 2131232054;
    public final static int svg_chat_keyboard = 2131232055;
    public final static int svg_chat_management = 2131232056;
    public final static int svg_chat_management2 = 2131232057;
    public final static int svg_chat_my_chatrooms = 2131232058;
    public final static int svg_chat_phone = 2131232059;
    public final static int svg_chat_read = 2131232060;
    public final static int svg_chat_refresh = 2131232061;
    public final static int svg_chat_room_more = 2131232062;
    public final static int svg_chat_shipped = 2131232063;
    public final static int svg_chat_speak = 2131232064;
    public final static int svg_chat_video = 2131232065;
    /**
     * voice, voice2 and voice3 take 2131232066 to 2131232068, and voice_me to voice_me3 take
     * 2131232069 to 2131232071. Each plain field is three below its _me counterpart.
     */
    public final static int svg_chat_voice = 2131232066;
    public final static int svg_chat_voice2 = 2131232067;
    public final static int svg_chat_voice3 = 2131232068;
    public final static int svg_chat_voice_me = 2131232069;
    public final static int svg_chat_voice_me2 = 2131232070;
    public final static int svg_chat_voice_me3 = 2131232071;
    public final static int svg_choice = 2131232072;
    public final static int svg_choice2 = 2131232073;
    public final static int svg_discover_code = 2131232074;
    public final static int svg_discover_emjio = 2131232075;
    public final static int svg_discover_near = 2131232076;
    public final static int svg_discover_skin = 2131232077;
    public final static int svg_discover_talent = 2131232078;
    public final static int svg_friend_agree = 2131232079;
    public final static int svg_friend_disagree = 2131232080;
    public final static int svg_game_not_uploaded = 2131232081;
    /**
     * The four gift backgrounds are consecutive, so svg_gift_bg_N equals 2131232081 + N for N from
     * 1 to 4. For example, N = 4 gives 2131232085.
     */
    public final static int svg_gift_bg_1 = 2131232082;
    public final static int svg_gift_bg_2 = 2131232083;
    public final static int svg_gift_bg_3 = 2131232084;
    public final static int svg_gift_bg_4 = 2131232085;
    public final static int svg_group_heads_upload = 2131232086;
    public final static int svg_group_homepage_badge = 2131232087;
    public final static int svg_group_members_export = 2131232088;
    public final static int svg_group_not_uploaded = 2131232089;
    public final static int svg_home_comment = 2131232090;
    public final static int svg_home_fabulous = 2131232091;
    public final static int svg_home_forward = 2131232092;
    public final static int svg_home_more = 2131232093;
    public final static int svg_home_more2 = 2131232094;
    public final static int svg_home_reward = 2131232095;
    /**
     * The seven image edit fields take 2131232096 to 2131232102 in name order. The five names that
     * also have a background_svg_image_edit selector at 2131230820 to 2131230824 are brush,
     * cutting, emjio, frame and text, while cancel and mosaic have none.
     */
    public final static int svg_image_edit_brush = 2131232096;
    public final static int svg_image_edit_cancel = 2131232097;
    public final static int svg_image_edit_cutting = 2131232098;
    public final static int svg_image_edit_emjio = 2131232099;
    public final static int svg_image_edit_frame = 2131232100;
    public final static int svg_image_edit_mosaic = 2131232101;
    public final static int svg_image_edit_text = 2131232102;
    public final static int svg_link_games = 2131232103;
    public final static int svg_list_locked = 2131232104;
    public final static int svg_logo = 2131232105;
    /**
     * bold, italic and title are consecutive, 2131232106 to 2131232108.
     */
    public final static int svg_longtext_bold_select = 2131232106;
    public final static int svg_longtext_italic_select = 2131232107;
    public final static int svg_longtext_title_select = 2131232108;
    public final static int svg_meeting_quit = 2131232109;
    public final static int svg_message_add_friend = 2131232110;
    public final static int svg_mine_adjust = 2131232111;
    public final static int svg_mine_avatar_default = 2131232112;
    public final static int svg_mine_coin = 2131232113;
    public final static int svg_mine_collection = 2131232114;
    public final static int svg_mine_feedback = 2131232115;
    public final static int svg_mine_female = 2131232116;
    public final static int svg_mine_game_assistant = 2131232117;
    public final static int svg_mine_games = 2131232118;
    public final static int svg_mine_gift = 2131232119;
    public final static int svg_mine_gold = 2131232120;
    public final static int svg_mine_invite = 2131232121;
    public final static int svg_mine_live = 2131232122;
    public final static int svg_mine_longtext_label = 2131232123;
    public final static int svg_mine_male = 2131232124;
    public final static int svg_mine_more = 2131232125;
    public final static int svg_mine_night_mode = 2131232126;
    public final static int svg_mine_setting = 2131232127;
    public final static int svg_mine_task = 2131232128;
    public final static int svg_moment_add_pic_press = 2131232129;
    public final static int svg_moment_send = 2131232130;
    public final static int svg_more = 2131232131;
    /**
     * The svg_more_btn fields take 2131232132 to 2131232153, 22 values in name order, from
     * changwen to youtube_link.
     */
    public final static int svg_more_btn_changwen = 2131232132;
    public final static int svg_more_btn_chatroom = 2131232133;
    public final static int svg_more_btn_copy = 2131232134;
    public final static int svg_more_btn_create_alliance = 2131232135;
    public final static int svg_more_btn_delete_nor = 2131232136;
    public final static int svg_more_btn_edit_name = 2131232137;
    public final static int svg_more_btn_email = 2131232138;
    public final static int svg_more_btn_excuding = 2131232139;
    public final static int svg_more_btn_longtext_at = 2131232140;
    public final static int svg_more_btn_longtext_label = 2131232141;
    public final static int svg_more_btn_longtext_link = 2131232142;
    public final static int svg_more_btn_menu_clear_dravavik = 2131232143;
    public final static int svg_more_btn_np_filter = 2131232144;
    public final static int svg_more_btn_posts_image = 2131232145;
    public final static int svg_more_btn_posts_text = 2131232146;
    public final static int svg_more_btn_posts_video = 2131232147;
    public final static int svg_more_btn_profile_blacklist = 2131232148;
    public final static int svg_more_btn_public_unsubscribe = 2131232149;
    public final static int svg_more_btn_settings = 2131232150;
    public final static int svg_more_btn_share = 2131232151;
    public final static int svg_more_btn_sign = 2131232152;
    public final static int svg_more_btn_youtube_link = 2131232153;
    public final static int svg_new = 2131232154;
    public final static int svg_notice_aite = 2131232155;
    public final static int svg_notice_ask = 2131232156;
    /**
     * svg_password_1 and svg_password_2 are adjacent, 2131232157 and 2131232158.
     */
    public final static int svg_password_1 = 2131232157;
    public final static int svg_password_2 = 2131232158;
    /**
     * play, play_progress and play_suspend take 2131232159 to 2131232161.
     */
    public final static int svg_play = 2131232159;
    public final static int svg_play_progress = 2131232160;
    public final static int svg_play_suspend = 2131232161;
    public final static int svg_profile_delete = 2131232162;
    public final static int svg_profile_intro = 2131232163;
    public final static int svg_qrcode_by_album = 2131232164;
    public final static int svg_qrcode_save = 2131232165;
    public final static int svg_qrcode_scan_normal = 2131232166;
    public final static int svg_search = 2131232167;
    public final static int svg_search_delete = 2131232168;
    public final static int svg_search_link = 2131232169;
    public final static int svg_setting_blacklist = 2131232170;
    public final static int svg_setting_visible = 2131232171;
    public final static int svg_share_browser = 2131232172;
    public final static int svg_share_collection = 2131232173;
    public final static int svg_share_copy = 2131232174;
    public final static int svg_share_delete = 2131232175;
    public final static int svg_share_download = 2131232176;
    public final static int svg_share_picture = 2131232177;
    public final static int svg_share_refresh = 2131232178;
    public final static int svg_share_report = 2131232179;
    public final static int svg_share_share = 2131232180;
    public final static int svg_share_translate = 2131232181;
    public final static int svg_talent_more = 2131232182;
    /**
     * The 20 titlebar fields take 2131232183 to 2131232202 in name order. return_mirror directly
     * follows return at 2131232198 and 2131232199.
     */
    public final static int svg_titlebar_addfriends = 2131232183;
    public final static int svg_titlebar_bulletin = 2131232184;
    public final static int svg_titlebar_chat = 2131232185;
    public final static int svg_titlebar_clear = 2131232186;
    public final static int svg_titlebar_close = 2131232187;
    public final static int svg_titlebar_daily_check_in = 2131232188;
    public final static int svg_titlebar_edit = 2131232189;
    public final static int svg_titlebar_forwarding = 2131232190;
    public final static int svg_titlebar_gift = 2131232191;
    public final static int svg_titlebar_help = 2131232192;
    public final static int svg_titlebar_homepage = 2131232193;
    public final static int svg_titlebar_more = 2131232194;
    public final static int svg_titlebar_notice = 2131232195;
    public final static int svg_titlebar_open = 2131232196;
    public final static int svg_titlebar_personal = 2131232197;
    public final static int svg_titlebar_return = 2131232198;
    public final static int svg_titlebar_return_mirror = 2131232199;
    public final static int svg_titlebar_search = 2131232200;
    public final static int svg_titlebar_setting = 2131232201;
    public final static int svg_titlebar_tag = 2131232202;
    /**
     * Each toolbar chat, game and home field is followed by its 2 form on the next value:
     * 2131232203 and 2131232204, 2131232205 and 2131232206, 2131232207 and 2131232208.
     */
    public final static int svg_toolbar_chat = 2131232203;
    public final static int svg_toolbar_chat2 = 2131232204;
    public final static int svg_toolbar_game = 2131232205;
    public final static int svg_toolbar_game2 = 2131232206;
    public final static int svg_toolbar_home = 2131232207;
    public final static int svg_toolbar_home2 = 2131232208;
    public final static int svg_toolbar_me = 2131232209;
    public final static int svg_toolbar_post = 2131232210;
    public final static int svg_total_tu = 2131232211;
    /**
     * Last value of the svg run, 2131232212. tooltip_frame_dark at 2131232217 skips the four
     * values 2131232213 to 2131232216.
     */
    public final static int svg_tprompt_close = 2131232212;
    /**
     * dark and light are adjacent, 2131232217 and 2131232218.
     */
    public final static int tooltip_frame_dark = 2131232217;
    public final static int tooltip_frame_light = 2131232218;
    /**
     * The next field, vpi__tab_indicator at 2131232246, skips the 17 values 2131232229 to
     * 2131232245.
     */
    public final static int vg_choice3 = 2131232228;
    /**
     * The seven vpi__ fields are consecutive, 2131232246 to 2131232252. The double underscore is
     * part of each name and has to be spelled that way at every use.
     */
    public final static int vpi__tab_indicator = 2131232246;
    public final static int vpi__tab_selected_focused_holo = 2131232247;
    public final static int vpi__tab_selected_holo = 2131232248;
    public final static int vpi__tab_selected_pressed_holo = 2131232249;
    public final static int vpi__tab_unselected_focused_holo = 2131232250;
    public final static int vpi__tab_unselected_holo = 2131232251;
    /**
     * Highest value in the class. The span from 2131230726 to here holds 1527 values, of which the
     * 670 fields use 670. This value is 16251395 below Integer.MAX_VALUE (2147483647), so adding a
     * small offset to any constant here stays within int range.
     */
    public final static int vpi__tab_unselected_pressed_holo = 2131232252;
}
