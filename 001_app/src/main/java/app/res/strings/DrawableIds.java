/*
 * Maps each drawable name to a fixed int so that other code can pass, compare and store that int
 * in place of the drawable itself. The class holds only fields, so it has no call order or mutable
 * state to share. Every field is static final with a literal initializer, which makes it a
 * compile-time constant that can also serve as a case label in a switch. Fields are listed in
 * ascending character order of their names, and their values rise strictly in the same order, so
 * no two fields share a value. Values rise by one inside many runs of related names but jump
 * between runs, so code that steps from one field to another by arithmetic must stay inside a run
 * that the values show is unbroken.
 */
package app.res.strings;

/**
 * Marked final so no subclass can add or shadow fields, and every member is static, so readers
 * name DrawableIds.field directly and need no instance. Because javac copies a constant's value
 * into each class that reads it, editing a value here reaches a reader only after that reader is
 * recompiled. Adding a field whose value equals an existing one would make a switch that uses both
 * as case labels fail to compile with a duplicate label.
 */
public final class DrawableIds {
  /**
   * Fields starting abc_ fill 0x7f080006 through 0x7f080059 with no gap: that range holds 0x59 -
   * 0x06 + 1 = 84 values and there are 84 such fields, so abc_ab_share_pack_mtrl_alpha + 83 equals
   * abc_vector_test.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080006;
  public static final int abc_action_bar_item_background_material=0x7f080007;
  public static final int abc_btn_borderless_material=0x7f080008;
  public static final int abc_btn_check_material=0x7f080009;
  /**
   * The suffixes _000 and _015 are padded to three digits, so their character order matches their
   * numeric order and the ids come out adjacent, 0x7f08000a then 0x7f08000b; the radio pair below
   * follows the same pattern at 0x7f08000f and 0x7f080010.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000b;
  public static final int abc_btn_colored_material=0x7f08000c;
  public static final int abc_btn_default_mtrl_shape=0x7f08000d;
  public static final int abc_btn_radio_material=0x7f08000e;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080010;
  /**
   * The five-digit padded suffixes 00001 and 00012 likewise keep character order equal to numeric
   * order, giving 0x7f080011 then 0x7f080012.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080011;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080012;
  public static final int abc_cab_background_internal_bg=0x7f080013;
  public static final int abc_cab_background_top_material=0x7f080014;
  public static final int abc_cab_background_top_mtrl_alpha=0x7f080015;
  public static final int abc_control_background_material=0x7f080016;
  public static final int abc_dialog_material_background=0x7f080017;
  public static final int abc_edit_text_material=0x7f080018;
  public static final int abc_ic_ab_back_material=0x7f080019;
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001a;
  public static final int abc_ic_clear_material=0x7f08001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001c;
  public static final int abc_ic_go_search_api_material=0x7f08001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001e;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f08001f;
  public static final int abc_ic_menu_overflow_material=0x7f080020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080021;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080022;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080023;
  public static final int abc_ic_search_api_material=0x7f080024;
  public static final int abc_ic_star_black_16dp=0x7f080025;
  public static final int abc_ic_star_black_36dp=0x7f080026;
  public static final int abc_ic_star_black_48dp=0x7f080027;
  public static final int abc_ic_star_half_black_16dp=0x7f080028;
  public static final int abc_ic_star_half_black_36dp=0x7f080029;
  public static final int abc_ic_star_half_black_48dp=0x7f08002a;
  public static final int abc_ic_voice_search_api_material=0x7f08002b;
  public static final int abc_item_background_holo_dark=0x7f08002c;
  public static final int abc_item_background_holo_light=0x7f08002d;
  public static final int abc_list_divider_material=0x7f08002e;
  public static final int abc_list_divider_mtrl_alpha=0x7f08002f;
  public static final int abc_list_focused_holo=0x7f080030;
  public static final int abc_list_longpressed_holo=0x7f080031;
  public static final int abc_list_pressed_holo_dark=0x7f080032;
  public static final int abc_list_pressed_holo_light=0x7f080033;
  public static final int abc_list_selector_background_transition_holo_dark=0x7f080034;
  public static final int abc_list_selector_background_transition_holo_light=0x7f080035;
  public static final int abc_list_selector_disabled_holo_dark=0x7f080036;
  public static final int abc_list_selector_disabled_holo_light=0x7f080037;
  public static final int abc_list_selector_holo_dark=0x7f080038;
  public static final int abc_list_selector_holo_light=0x7f080039;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003a;
  public static final int abc_popup_background_mtrl_mult=0x7f08003b;
  public static final int abc_ratingbar_indicator_material=0x7f08003c;
  public static final int abc_ratingbar_material=0x7f08003d;
  public static final int abc_ratingbar_small_material=0x7f08003e;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080041;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080042;
  public static final int abc_scrubber_track_mtrl_alpha=0x7f080043;
  public static final int abc_seekbar_thumb_material=0x7f080044;
  public static final int abc_seekbar_tick_mark_material=0x7f080045;
  public static final int abc_seekbar_track_material=0x7f080046;
  public static final int abc_spinner_mtrl_am_alpha=0x7f080047;
  public static final int abc_spinner_textfield_background_material=0x7f080048;
  public static final int abc_switch_thumb_material=0x7f080049;
  public static final int abc_switch_track_mtrl_alpha=0x7f08004a;
  public static final int abc_tab_indicator_material=0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004c;
  public static final int abc_text_cursor_material=0x7f08004d;
  /**
   * Six adjacent ids cover left, middle and right handles, each as a dark then light pair, so for
   * any side the light value is the dark value plus one, e.g. middle dark 0x7f080050 and middle
   * light 0x7f080051.
   */
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl_light=0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080050;
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080051;
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080052;
  public static final int abc_text_select_handle_right_mtrl_light=0x7f080053;
  public static final int abc_textfield_activated_mtrl_alpha=0x7f080054;
  public static final int abc_textfield_default_mtrl_alpha=0x7f080055;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080056;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080057;
  public static final int abc_textfield_search_material=0x7f080058;
  public static final int abc_vector_test=0x7f080059;
  /**
   * The unbroken run ends here: above_shadow is 0x7f08005a while the next field, barcolor_web, is
   * 0x7f08006b, 17 higher, so adding one to a field's value does not reliably give the field
   * listed after it.
   */
  public static final int above_shadow=0x7f08005a;
  public static final int barcolor_web=0x7f08006b;
  public static final int below_shadow=0x7f08006c;
  public static final int bg_round_3_0cc284=0x7f0800a3;
  public static final int bg_toast_point=0x7f0800c5;
  public static final int btn_chat_to_message_delete=0x7f0800d9;
  public static final int btn_dialog_close=0x7f0800e0;
  /**
   * The nine btn_general_ fields take 0x7f0800e8 through 0x7f0800f0 without a gap; level_N sits at
   * 0x7f0800e8 + (N - 1), e.g. level_3 at 0x7f0800ea, but the run carries on into the warning_ and
   * white_ names, so the level numbers alone do not mark where it stops.
   */
  public static final int btn_general_level_1_selector=0x7f0800e8;
  public static final int btn_general_level_2_selector=0x7f0800e9;
  public static final int btn_general_level_3_selector=0x7f0800ea;
  public static final int btn_general_level_4_selector_twocorner=0x7f0800eb;
  public static final int btn_general_warning_selector=0x7f0800ec;
  public static final int btn_general_warning_selector_opengame=0x7f0800ed;
  public static final int btn_general_warning_selector_twocorner=0x7f0800ee;
  public static final int btn_general_warning_selector_warchannel=0x7f0800ef;
  public static final int btn_general_white_selector=0x7f0800f0;
  public static final int btn_profile_home_btn_selector=0x7f0800ff;
  public static final int btn_send_selector=0x7f080101;
  public static final int chat_progress_bg=0x7f080111;
  /**
   * The normal and selected checkbox ids are adjacent, 0x7f08011f and 0x7f080120, because their
   * names differ only in the last word and nothing sorts between them.
   */
  public static final int chk_default_normal=0x7f08011f;
  public static final int chk_default_selected=0x7f080120;
  public static final int click_trans_to_halftrans=0x7f080121;
  public static final int click_trans_to_halftrans_80=0x7f080122;
  public static final int color_cursor=0x7f080127;
  public static final int common_full_open_on_phone=0x7f080144;
  /**
   * The eighteen common_..._signin_btn_ fields run from 0x7f080145 to 0x7f080156 with no gap; the
   * icon group comes before the text group, and inside each the suffixes follow character order,
   * dark, dark_focused, dark_normal, dark_normal_background, disabled, then the light variants.
   */
  public static final int common_google_signin_btn_icon_dark=0x7f080145;
  public static final int common_google_signin_btn_icon_dark_focused=0x7f080146;
  public static final int common_google_signin_btn_icon_dark_normal=0x7f080147;
  public static final int common_google_signin_btn_icon_dark_normal_background=0x7f080148;
  public static final int common_google_signin_btn_icon_disabled=0x7f080149;
  public static final int common_google_signin_btn_icon_light=0x7f08014a;
  public static final int common_google_signin_btn_icon_light_focused=0x7f08014b;
  public static final int common_google_signin_btn_icon_light_normal=0x7f08014c;
  public static final int common_google_signin_btn_icon_light_normal_background=0x7f08014d;
  public static final int common_google_signin_btn_text_dark=0x7f08014e;
  public static final int common_google_signin_btn_text_dark_focused=0x7f08014f;
  public static final int common_google_signin_btn_text_dark_normal=0x7f080150;
  public static final int common_google_signin_btn_text_dark_normal_background=0x7f080151;
  public static final int common_google_signin_btn_text_disabled=0x7f080152;
  public static final int common_google_signin_btn_text_light=0x7f080153;
  public static final int common_google_signin_btn_text_light_focused=0x7f080154;
  public static final int common_google_signin_btn_text_light_normal=0x7f080155;
  public static final int common_google_signin_btn_text_light_normal_background=0x7f080156;
  public static final int default_item_click=0x7f08015f;
  public static final int default_item_selector=0x7f080161;
  public static final int default_pic=0x7f080162;
  public static final int del_btn_nor=0x7f080163;
  public static final int dialog_backround_bottom_radius_shape=0x7f08016b;
  public static final int dialog_close_normal=0x7f08016c;
  public static final int dialog_close_press=0x7f08016d;
  public static final int dialog_title_backround_shape=0x7f080174;
  public static final int dialog_title_shape=0x7f080175;
  /**
   * The six exo_controls_ ids run from 0x7f08017d to 0x7f080182 in character order of the action
   * word, fastforward, next, pause, play, previous, rewind, which is not the order the controls
   * would appear in, so offsets from the first id follow the alphabet rather than any layout.
   */
  public static final int exo_controls_fastforward=0x7f08017d;
  public static final int exo_controls_next=0x7f08017e;
  public static final int exo_controls_pause=0x7f08017f;
  public static final int exo_controls_play=0x7f080180;
  public static final int exo_controls_previous=0x7f080181;
  public static final int exo_controls_rewind=0x7f080182;
  public static final int googleg_disabled_color_18=0x7f08018c;
  public static final int googleg_standard_color_18=0x7f08018d;
  public static final int ic_anonymous_comments=0x7f0801d9;
  public static final int ic_camera_download_item_new=0x7f0801e8;
  public static final int ic_chat_image_loading=0x7f080201;
  public static final int ic_chat_video_loading=0x7f080216;
  public static final int ic_colorful_loading=0x7f080231;
  public static final int ic_colorful_progress=0x7f080232;
  public static final int ic_crack_picture=0x7f080236;
  public static final int ic_default_picture=0x7f080238;
  public static final int ic_delete_large_nomal=0x7f08023a;
  public static final int ic_delete_large_press=0x7f08023b;
  public static final int ic_dynamic_crack_small_pic=0x7f080242;
  public static final int ic_dynamic_default_small_pic=0x7f080243;
  public static final int ic_dynamic_photo_crack=0x7f080244;
  public static final int ic_dynamic_photo_default=0x7f080245;
  /**
   * ic_female is 0x7f08024d and ic_male is 0x7f0802e0; names that form a pair can land far apart
   * when other names sort between them, so one id cannot be derived from the other.
   */
  public static final int ic_female=0x7f08024d;
  public static final int ic_game_mast_help=0x7f08026f;
  public static final int ic_game_mast_help_org=0x7f080270;
  public static final int ic_game_mast_icon=0x7f080271;
  public static final int ic_gift_center_item_new=0x7f08027c;
  public static final int ic_golive_beauty_default=0x7f080285;
  /**
   * ic_image_cutting_N equals 0x7f080298 + N for N from 1 to 4, e.g. N = 4 gives 0x7f08029c.
   */
  public static final int ic_image_cutting_1=0x7f080299;
  public static final int ic_image_cutting_2=0x7f08029a;
  public static final int ic_image_cutting_3=0x7f08029b;
  public static final int ic_image_cutting_4=0x7f08029c;
  /**
   * The four ic_live_chat_send ids are consecutive, 0x7f0802c5 to 0x7f0802c8; send_sel comes after
   * send3 because the underscore character sorts after every digit.
   */
  public static final int ic_live_chat_send=0x7f0802c5;
  public static final int ic_live_chat_send2=0x7f0802c6;
  public static final int ic_live_chat_send3=0x7f0802c7;
  public static final int ic_live_chat_send_sel=0x7f0802c8;
  public static final int ic_login_pocketlive_pc=0x7f0802d9;
  public static final int ic_male=0x7f0802e0;
  public static final int ic_no_data_global=0x7f080303;
  public static final int ic_no_network_global=0x7f080304;
  public static final int ic_office_square=0x7f08031e;
  public static final int ic_pop_menu_close=0x7f08033b;
  public static final int ic_popup_editphoto_cancel=0x7f08033c;
  public static final int ic_popup_talent_cancel=0x7f08033e;
  public static final int ic_profile_edit_live_notice=0x7f080343;
  /**
   * The normal and pressed profile-home images are adjacent, 0x7f080345 and 0x7f080346, while
   * btn_profile_home_btn_selector sits much lower at 0x7f0800ff because its name begins with btn_.
   */
  public static final int ic_profile_home_btn_normal=0x7f080345;
  public static final int ic_profile_home_btn_pressed=0x7f080346;
  public static final int ic_pull_refresh_complete=0x7f08034b;
  /**
   * Both rectangle icons keep the same layout: base, _hl, _sel on consecutive values, so _hl is
   * base + 1 and _sel is base + 2, e.g. ic_rect_zoom 0x7f080359, ic_rect_zoom_hl 0x7f08035a,
   * ic_rect_zoom_sel 0x7f08035b.
   */
  public static final int ic_rect_delete=0x7f080356;
  public static final int ic_rect_delete_hl=0x7f080357;
  public static final int ic_rect_delete_sel=0x7f080358;
  public static final int ic_rect_zoom=0x7f080359;
  public static final int ic_rect_zoom_hl=0x7f08035a;
  public static final int ic_rect_zoom_sel=0x7f08035b;
  public static final int ic_regist_dialog_phone=0x7f08035c;
  public static final int ic_selected=0x7f080375;
  public static final int ic_selected_white_no=0x7f080376;
  public static final int ic_skin_applied=0x7f08038c;
  public static final int ic_skin_appling=0x7f08038d;
  public static final int ic_toast_point=0x7f08039b;
  public static final int ic_user_game_more=0x7f0803b1;
  public static final int ic_warning_orange_min=0x7f0803cc;
  public static final int location_default_img=0x7f0803ea;
  /**
   * Twelve ids from 0x7f0803f9 to 0x7f080404 run without a gap, and the run takes in
   * notify_panel_notification_icon_bg, which sorts after every notification_ name.
   */
  public static final int notification_action_background=0x7f0803f9;
  public static final int notification_bg=0x7f0803fa;
  public static final int notification_bg_low=0x7f0803fb;
  public static final int notification_bg_low_normal=0x7f0803fc;
  public static final int notification_bg_low_pressed=0x7f0803fd;
  public static final int notification_bg_normal=0x7f0803fe;
  public static final int notification_bg_normal_pressed=0x7f0803ff;
  public static final int notification_icon_background=0x7f080400;
  public static final int notification_template_icon_bg=0x7f080401;
  public static final int notification_template_icon_low_bg=0x7f080402;
  public static final int notification_tile_bg=0x7f080403;
  public static final int notify_panel_notification_icon_bg=0x7f080404;
  /**
   * String order puts palatte_emoji_10 between _1 and _2, so for N from 2 to 9 the id is
   * 0x7f080406 + N (e.g. N = 9 gives 0x7f08040f), while _1 is 0x7f080406 and _10 is 0x7f080407;
   * code that indexes by adding N to palatte_emoji_1 reaches _10 when N is 1.
   */
  public static final int palatte_emoji_1=0x7f080406;
  public static final int palatte_emoji_10=0x7f080407;
  public static final int palatte_emoji_2=0x7f080408;
  public static final int palatte_emoji_3=0x7f080409;
  public static final int palatte_emoji_4=0x7f08040a;
  public static final int palatte_emoji_5=0x7f08040b;
  public static final int palatte_emoji_6=0x7f08040c;
  public static final int palatte_emoji_7=0x7f08040d;
  public static final int palatte_emoji_8=0x7f08040e;
  public static final int palatte_emoji_9=0x7f08040f;
  public static final int phoenix_arrow_left=0x7f080410;
  public static final int phoenix_delete_white=0x7f080411;
  public static final int phoenix_download_white=0x7f080412;
  public static final int progressbar_value_white=0x7f08041c;
  public static final int progressbar_white_style=0x7f08041d;
  public static final int rate_five_star=0x7f080424;
  /**
   * recoding_countdown_N equals 0x7f080425 + N for N from 1 to 3, e.g. N = 3 gives 0x7f080428.
   */
  public static final int recoding_countdown_1=0x7f080426;
  public static final int recoding_countdown_2=0x7f080427;
  public static final int recoding_countdown_3=0x7f080428;
  public static final int setting_checkbox=0x7f080434;
  public static final int shape_dialog_divider=0x7f080435;
  public static final int skin_bg_rect_red_stroke=0x7f080438;
  public static final int skin_ic_chat_bubbles3=0x7f080452;
  public static final int skin_ic_chat_bubbles4=0x7f080453;
  /**
   * Sharing a name prefix does not make ids contiguous: skin_ic_chat_close is 0x7f080454 but the
   * next skin_ic_chat_ field, skin_ic_chat_photo, is 0x7f08045a, six higher.
   */
  public static final int skin_ic_chat_close=0x7f080454;
  public static final int skin_ic_chat_photo=0x7f08045a;
  public static final int skin_ic_chat_search=0x7f08045b;
  public static final int skin_ic_chat_send=0x7f08045c;
  public static final int skin_ic_chat_send_icon=0x7f08045d;
  public static final int skin_ic_me_arrow=0x7f08047c;
  public static final int skin_ic_me_arrow_org=0x7f08047d;
  public static final int skin_ic_post_warn=0x7f08048b;
  public static final int skin_ic_recent_qrcode=0x7f08048c;
  /**
   * The two-digit padded suffixes keep character order equal to numeric order, and the 56
   * smiley_thumb ids have no gap, so smiley_thumbN equals 0x7f0804ea + (N - 1): N = 17 gives
   * 0x7f0804fa and N = 56 gives 0x7f080521. Indexing outside 1 to 56 leaves the run and lands on a
   * value that is not a smiley_thumb field.
   */
  public static final int smiley_thumb01=0x7f0804ea;
  public static final int smiley_thumb02=0x7f0804eb;
  public static final int smiley_thumb03=0x7f0804ec;
  public static final int smiley_thumb04=0x7f0804ed;
  public static final int smiley_thumb05=0x7f0804ee;
  public static final int smiley_thumb06=0x7f0804ef;
  public static final int smiley_thumb07=0x7f0804f0;
  public static final int smiley_thumb08=0x7f0804f1;
  public static final int smiley_thumb09=0x7f0804f2;
  public static final int smiley_thumb10=0x7f0804f3;
  public static final int smiley_thumb11=0x7f0804f4;
  public static final int smiley_thumb12=0x7f0804f5;
  public static final int smiley_thumb13=0x7f0804f6;
  public static final int smiley_thumb14=0x7f0804f7;
  public static final int smiley_thumb15=0x7f0804f8;
  public static final int smiley_thumb16=0x7f0804f9;
  public static final int smiley_thumb17=0x7f0804fa;
  public static final int smiley_thumb18=0x7f0804fb;
  public static final int smiley_thumb19=0x7f0804fc;
  public static final int smiley_thumb20=0x7f0804fd;
  public static final int smiley_thumb21=0x7f0804fe;
  public static final int smiley_thumb22=0x7f0804ff;
  public static final int smiley_thumb23=0x7f080500;
  public static final int smiley_thumb24=0x7f080501;
  public static final int smiley_thumb25=0x7f080502;
  public static final int smiley_thumb26=0x7f080503;
  public static final int smiley_thumb27=0x7f080504;
  public static final int smiley_thumb28=0x7f080505;
  public static final int smiley_thumb29=0x7f080506;
  public static final int smiley_thumb30=0x7f080507;
  public static final int smiley_thumb31=0x7f080508;
  public static final int smiley_thumb32=0x7f080509;
  public static final int smiley_thumb33=0x7f08050a;
  public static final int smiley_thumb34=0x7f08050b;
  public static final int smiley_thumb35=0x7f08050c;
  public static final int smiley_thumb36=0x7f08050d;
  public static final int smiley_thumb37=0x7f08050e;
  public static final int smiley_thumb38=0x7f08050f;
  public static final int smiley_thumb39=0x7f080510;
  public static final int smiley_thumb40=0x7f080511;
  public static final int smiley_thumb41=0x7f080512;
  public static final int smiley_thumb42=0x7f080513;
  public static final int smiley_thumb43=0x7f080514;
  public static final int smiley_thumb44=0x7f080515;
  public static final int smiley_thumb45=0x7f080516;
  public static final int smiley_thumb46=0x7f080517;
  public static final int smiley_thumb47=0x7f080518;
  public static final int smiley_thumb48=0x7f080519;
  public static final int smiley_thumb49=0x7f08051a;
  public static final int smiley_thumb50=0x7f08051b;
  public static final int smiley_thumb51=0x7f08051c;
  public static final int smiley_thumb52=0x7f08051d;
  public static final int smiley_thumb53=0x7f08051e;
  public static final int smiley_thumb54=0x7f08051f;
  public static final int smiley_thumb55=0x7f080520;
  public static final int smiley_thumb56=0x7f080521;
  /**
   * After the smiley run ends at 0x7f080521 the values jump to 0x7f0805d9, and the dark and light
   * tooltip frames sit on adjacent ids, dark first.
   */
  public static final int tooltip_frame_dark=0x7f0805d9;
  public static final int tooltip_frame_light=0x7f0805da;
  /**
   * The seven vpi__ ids run from 0x7f0805f6 to 0x7f0805fc without a gap, and the last is the
   * largest value in the class. A range check from the smallest value, 0x7f080006, to 0x7f0805fc
   * takes in every field here, but many integers in that range match no field.
   */
  public static final int vpi__tab_indicator=0x7f0805f6;
  public static final int vpi__tab_selected_focused_holo=0x7f0805f7;
  public static final int vpi__tab_selected_holo=0x7f0805f8;
  public static final int vpi__tab_selected_pressed_holo=0x7f0805f9;
  public static final int vpi__tab_unselected_focused_holo=0x7f0805fa;
  public static final int vpi__tab_unselected_holo=0x7f0805fb;
  public static final int vpi__tab_unselected_pressed_holo=0x7f0805fc;
}
