/*
 * Maps each of a long list of spacing, size, corner, alpha and text-size names to a fixed int, so
 * other code can refer to a dimension by a named constant instead of a raw number. Every value
 * shares the upper 16 bits 0x7f07 and differs only in the low 16 bits, which climb strictly from
 * 0x0000 to 0x0208 in the same order as the field names sort, so no two fields share a value.
 * Almost all fields are initialised inline as compile-time constants. The three rich_font_heading
 * fields are assigned in a static initializer at the end of the class instead, which changes how
 * they can be used.
 */
package app.resource.ids;

/**
 * Declared final and holding only static fields, so nothing reads or keeps per-instance state;
 * callers use the fields through the class name. The values are plain ints with no lookup or
 * checks here, so passing one of them where a different kind of int is expected goes undetected at
 * compile time. A reader can find a constant by its name because the values rise in name order.
 * The order puts upper-case names before lower-case ones and '_' before lower-case letters, as in
 * ASCII.
 */
public final class DimenRes {
    /**
     * Lowest value in the class: the low 16 bits are 0x0000. Each following field in this
     * capitalised group adds one, so SmallPadding ends the group at 0x7f07000c (low part 12, the
     * thirteenth value counting from zero).
     */
    public static final int HalfPadding = 0x7f070000;
    public static final int LargeMargin = 0x7f070001;
    public static final int LargePadding = 0x7f070002;
    public static final int LargerPadding = 0x7f070003;
    public static final int MiddleMargin = 0x7f070004;
    public static final int MiddlePadding = 0x7f070005;
    public static final int MiniMargin = 0x7f070006;
    /**
     * The name is used exactly as spelled. It sorts between MiniMargin and MiniPadding ("Mini"
     * then 'M' before 'P'), which is why its value 0x7f070007 falls between theirs.
     */
    public static final int MiniMiddleNargin = 0x7f070007;
    public static final int MiniPadding = 0x7f070008;
    public static final int NormalMargin = 0x7f070009;
    public static final int NormalPadding = 0x7f07000a;
    public static final int SmallMargin = 0x7f07000b;
    public static final int SmallPadding = 0x7f07000c;
    /**
     * The lower-case names begin here and continue the count straight on from SmallPadding
     * (0x7f07000c) to 0x7f07000d with no gap. Upper-case letters sort before lower-case ones, so
     * every capitalised name above has a smaller value than any name from here down.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f07000d;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07000e;
    public static final int abc_action_bar_default_height_material = 0x7f07000f;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070010;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070011;
    public static final int abc_action_bar_elevation_material = 0x7f070012;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070013;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070014;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070015;
    public static final int abc_action_bar_stacked_max_height = 0x7f070016;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070017;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070018;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070019;
    public static final int abc_action_button_min_height_material = 0x7f07001a;
    public static final int abc_action_button_min_width_material = 0x7f07001b;
    public static final int abc_action_button_min_width_overflow_material = 0x7f07001c;
    public static final int abc_alert_dialog_button_bar_height = 0x7f07001d;
    public static final int abc_alert_dialog_button_dimen = 0x7f07001e;
    public static final int abc_button_inset_horizontal_material = 0x7f07001f;
    public static final int abc_button_inset_vertical_material = 0x7f070020;
    public static final int abc_button_padding_horizontal_material = 0x7f070021;
    public static final int abc_button_padding_vertical_material = 0x7f070022;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070023;
    public static final int abc_config_prefDialogWidth = 0x7f070024;
    public static final int abc_control_corner_material = 0x7f070025;
    public static final int abc_control_inset_material = 0x7f070026;
    public static final int abc_control_padding_material = 0x7f070027;
    public static final int abc_dialog_corner_radius_material = 0x7f070028;
    public static final int abc_dialog_fixed_height_major = 0x7f070029;
    public static final int abc_dialog_fixed_height_minor = 0x7f07002a;
    public static final int abc_dialog_fixed_width_major = 0x7f07002b;
    public static final int abc_dialog_fixed_width_minor = 0x7f07002c;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07002d;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f07002e;
    public static final int abc_dialog_min_width_major = 0x7f07002f;
    public static final int abc_dialog_min_width_minor = 0x7f070030;
    public static final int abc_dialog_padding_material = 0x7f070031;
    public static final int abc_dialog_padding_top_material = 0x7f070032;
    public static final int abc_dialog_title_divider_material = 0x7f070033;
    /**
     * Alpha values sit in the same int range as the spacing and size constants. The field type
     * says nothing about what kind of number the id leads to, so only the name tells an opacity
     * from a length.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070034;
    public static final int abc_disabled_alpha_material_light = 0x7f070035;
    public static final int abc_dropdownitem_icon_width = 0x7f070036;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070037;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070038;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070039;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07003a;
    public static final int abc_edit_text_inset_top_material = 0x7f07003b;
    public static final int abc_floating_window_z = 0x7f07003c;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07003d;
    public static final int abc_panel_menu_list_width = 0x7f07003e;
    public static final int abc_progress_bar_height_material = 0x7f07003f;
    public static final int abc_search_view_preferred_height = 0x7f070040;
    public static final int abc_search_view_preferred_width = 0x7f070041;
    public static final int abc_seekbar_track_background_height_material = 0x7f070042;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070043;
    public static final int abc_select_dialog_padding_start_material = 0x7f070044;
    public static final int abc_switch_padding = 0x7f070045;
    public static final int abc_text_size_body_1_material = 0x7f070046;
    public static final int abc_text_size_body_2_material = 0x7f070047;
    public static final int abc_text_size_button_material = 0x7f070048;
    public static final int abc_text_size_caption_material = 0x7f070049;
    public static final int abc_text_size_display_1_material = 0x7f07004a;
    public static final int abc_text_size_display_2_material = 0x7f07004b;
    public static final int abc_text_size_display_3_material = 0x7f07004c;
    public static final int abc_text_size_display_4_material = 0x7f07004d;
    public static final int abc_text_size_headline_material = 0x7f07004e;
    public static final int abc_text_size_large_material = 0x7f07004f;
    public static final int abc_text_size_medium_material = 0x7f070050;
    public static final int abc_text_size_menu_header_material = 0x7f070051;
    public static final int abc_text_size_menu_material = 0x7f070052;
    public static final int abc_text_size_small_material = 0x7f070053;
    public static final int abc_text_size_subhead_material = 0x7f070054;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
    public static final int abc_text_size_title_material = 0x7f070056;
    /**
     * Last of the contiguous run that starts at 0x7f070000: from HalfPadding up to here each field
     * is exactly one more than the field before it (low part 0x0057 = 87).
     */
    public static final int abc_text_size_title_material_toolbar = 0x7f070057;
    /**
     * Numbering resumes at 0x7f07005d rather than 0x7f070058, so no field in this class holds
     * 0x7f070058 through 0x7f07005c. Code that walks the values by adding one will reach ints that
     * no name here maps to.
     */
    public static final int avatar_corner_big = 0x7f07005d;
    public static final int avatar_corner_large = 0x7f07005e;
    public static final int avatar_corner_medium = 0x7f07005f;
    public static final int avatar_corner_normal = 0x7f070060;
    public static final int avatar_corner_small = 0x7f070061;
    /**
     * Here the step is two: avatar_corner_small is 0x7f070061 and this field is 0x7f070063, so no
     * field in the class holds 0x7f070062.
     */
    public static final int avatar_radius_corners = 0x7f070063;
    public static final int avatar_size_big = 0x7f070064;
    public static final int avatar_size_large = 0x7f070065;
    public static final int avatar_size_medium = 0x7f070066;
    public static final int avatar_size_normal = 0x7f070067;
    public static final int avatar_size_small = 0x7f070068;
    public static final int blur_circle_size = 0x7f070069;
    /**
     * Jumps from blur_circle_size (0x7f070069) to 0x7f070073. The run of chat_ fields is not
     * contiguous either: chat_bottom_icon_size is 0x7f070076 and chat_corner_size is 0x7f07008d.
     */
    public static final int chat_bottom_height = 0x7f070073;
    public static final int chat_bottom_icon_margin = 0x7f070074;
    public static final int chat_bottom_icon_margin_bottom = 0x7f070075;
    public static final int chat_bottom_icon_size = 0x7f070076;
    public static final int chat_corner_size = 0x7f07008d;
    public static final int chat_voice_bt_size = 0x7f0700a7;
    public static final int click_background_width = 0x7f0700ac;
    public static final int common_l4_left_right_padding = 0x7f0700c4;
    public static final int common_left_right_margin = 0x7f0700c5;
    public static final int common_live1_horizontal_spacing = 0x7f0700c6;
    public static final int common_max_width = 0x7f0700c7;
    /**
     * The suffixes sort as strings, not as numbers. That is why a10 and a11 come before a7 here,
     * and their values (0x7f0700c8, 0x7f0700c9) are smaller than a7's 0x7f0700ca.
     */
    public static final int common_radius_a10 = 0x7f0700c8;
    public static final int common_radius_a11 = 0x7f0700c9;
    public static final int common_radius_a7 = 0x7f0700ca;
    public static final int common_radius_a8 = 0x7f0700cb;
    public static final int common_radius_a9 = 0x7f0700cc;
    public static final int common_radius_b1 = 0x7f0700cd;
    public static final int common_radius_b3 = 0x7f0700ce;
    public static final int common_red_height = 0x7f0700cf;
    public static final int common_red_radius = 0x7f0700d0;
    /**
     * String ordering again: a1, a10 and a11 take 0x7f0700d1 to 0x7f0700d3, and a2 follows at
     * 0x7f0700d4. Sorting the suffixes by number would not match the values.
     */
    public static final int common_size_a1 = 0x7f0700d1;
    public static final int common_size_a10 = 0x7f0700d2;
    public static final int common_size_a11 = 0x7f0700d3;
    public static final int common_size_a2 = 0x7f0700d4;
    public static final int common_size_a3 = 0x7f0700d5;
    public static final int common_size_a4 = 0x7f0700d6;
    public static final int common_size_a5 = 0x7f0700d7;
    public static final int common_size_a6 = 0x7f0700d8;
    public static final int common_size_a7 = 0x7f0700d9;
    public static final int common_size_a8 = 0x7f0700da;
    public static final int common_size_a9 = 0x7f0700db;
    /**
     * common_size_height_ sorts after every common_size_a name ('h' after 'a'), so these ids
     * continue from common_size_a9 (0x7f0700db) at 0x7f0700dc.
     */
    public static final int common_size_height_b3 = 0x7f0700dc;
    public static final int common_size_height_b6 = 0x7f0700dd;
    public static final int common_size_height_b6_2 = 0x7f0700de;
    public static final int common_size_parent_a7 = 0x7f0700df;
    public static final int common_size_parent_a8 = 0x7f0700e0;
    public static final int common_size_right_bottom_a1 = 0x7f0700e1;
    public static final int common_size_right_bottom_a2 = 0x7f0700e2;
    public static final int common_size_right_bottom_a3 = 0x7f0700e3;
    public static final int common_size_right_bottom_a4 = 0x7f0700e4;
    public static final int common_size_right_bottom_a5 = 0x7f0700e5;
    public static final int common_size_right_bottom_a7 = 0x7f0700e6;
    public static final int common_size_right_top_a = 0x7f0700e7;
    public static final int common_titlebar_icon_size = 0x7f0700e8;
    public static final int common_top_bottom_margin = 0x7f0700e9;
    /**
     * Text sizes keep the same string order: common_txt_size_10 through _22 take consecutive
     * values 0x7f0700ea to 0x7f0700f3. Sizes with no field here, such as 11 or 13, leave no gap
     * because no slot is numbered for them.
     */
    public static final int common_txt_size_10 = 0x7f0700ea;
    public static final int common_txt_size_12 = 0x7f0700eb;
    public static final int common_txt_size_14 = 0x7f0700ec;
    public static final int common_txt_size_15 = 0x7f0700ed;
    public static final int common_txt_size_16 = 0x7f0700ee;
    public static final int common_txt_size_17 = 0x7f0700ef;
    public static final int common_txt_size_18 = 0x7f0700f0;
    public static final int common_txt_size_19 = 0x7f0700f1;
    public static final int common_txt_size_20 = 0x7f0700f2;
    public static final int common_txt_size_22 = 0x7f0700f3;
    public static final int compat_button_inset_horizontal_material = 0x7f0700f4;
    public static final int compat_button_inset_vertical_material = 0x7f0700f5;
    public static final int compat_button_padding_horizontal_material = 0x7f0700f6;
    public static final int compat_button_padding_vertical_material = 0x7f0700f7;
    public static final int compat_control_corner_material = 0x7f0700f8;
    public static final int compat_notification_large_icon_max_height = 0x7f0700f9;
    public static final int compat_notification_large_icon_max_width = 0x7f0700fa;
    /**
     * contact_item_normal_avatar is 0x7f0700fb and contact_item_union_avatar is 0x7f0700fd, so no
     * field in the class holds 0x7f0700fc.
     */
    public static final int contact_item_normal_avatar = 0x7f0700fb;
    public static final int contact_item_union_avatar = 0x7f0700fd;
    public static final int content_text_size = 0x7f0700ff;
    /**
     * Starts at 0x7f070103 after content_text_size at 0x7f0700ff, leaving 0x7f070100 to 0x7f070102
     * without a field. The default_ indicator fields after it are contiguous up to 0x7f07010f.
     */
    public static final int default_circle_indicator_radius = 0x7f070103;
    public static final int default_circle_indicator_stroke_width = 0x7f070104;
    public static final int default_line_indicator_gap_width = 0x7f070105;
    public static final int default_line_indicator_line_width = 0x7f070106;
    public static final int default_line_indicator_stroke_width = 0x7f070107;
    public static final int default_title_indicator_clip_padding = 0x7f070108;
    public static final int default_title_indicator_footer_indicator_height = 0x7f070109;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f07010a;
    public static final int default_title_indicator_footer_line_height = 0x7f07010b;
    public static final int default_title_indicator_footer_padding = 0x7f07010c;
    public static final int default_title_indicator_text_size = 0x7f07010d;
    public static final int default_title_indicator_title_padding = 0x7f07010e;
    public static final int default_title_indicator_top_padding = 0x7f07010f;
    /**
     * The widest jump in the class so far: from 0x7f07010f to 0x7f070136, which leaves 38 values
     * in between without a field here.
     */
    public static final int dialog_btn_height = 0x7f070136;
    public static final int dialog_content_margin_bottom = 0x7f070137;
    public static final int dialog_content_margin_left = 0x7f070138;
    public static final int dialog_content_margin_right = 0x7f070139;
    public static final int dialog_content_margin_top = 0x7f07013a;
    public static final int dialog_content_txt_size = 0x7f07013b;
    public static final int dialog_corner_size = 0x7f07013c;
    public static final int dialog_height_max = 0x7f07013e;
    public static final int dialog_layout_margin_vertical = 0x7f07013f;
    public static final int dialog_left_right_margin = 0x7f070140;
    public static final int dialog_min_width = 0x7f070141;
    public static final int dialog_title_margin_bottom = 0x7f070142;
    public static final int dialog_title_margin_horizontal = 0x7f070143;
    public static final int dialog_title_margin_top = 0x7f070144;
    public static final int disabled_alpha_material_dark = 0x7f070145;
    public static final int disabled_alpha_material_light = 0x7f070146;
    /**
     * editor_bottom_margin sorts before editor_bottom_margin2 because a shorter name that is a
     * prefix of a longer one comes first. Their values (0x7f070147, 0x7f070148) follow that order.
     */
    public static final int editor_bottom_margin = 0x7f070147;
    public static final int editor_bottom_margin2 = 0x7f070148;
    public static final int editor_left_margin = 0x7f070149;
    public static final int exo_media_button_height = 0x7f07014b;
    public static final int exo_media_button_width = 0x7f07014c;
    public static final int fastscroll_default_thickness = 0x7f07014d;
    public static final int fastscroll_margin = 0x7f07014e;
    public static final int fastscroll_minimum_range = 0x7f07014f;
    public static final int general_btn_radius = 0x7f070157;
    public static final int general_btn_radius_3 = 0x7f070158;
    public static final int general_btn_radius_5 = 0x7f070159;
    public static final int highlight_alpha_material_colored = 0x7f070160;
    public static final int highlight_alpha_material_dark = 0x7f070161;
    public static final int highlight_alpha_material_light = 0x7f070162;
    public static final int hint_alpha_material_dark = 0x7f070163;
    public static final int hint_alpha_material_light = 0x7f070164;
    public static final int hint_pressed_alpha_material_dark = 0x7f070165;
    public static final int hint_pressed_alpha_material_light = 0x7f070166;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070167;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070168;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070169;
    public static final int large_text_size = 0x7f07016a;
    /**
     * list_divider_height and the list_item_height_ fields come before every listitem_ field
     * because '_' (0x5F) sorts below 'i'. list_item_height_A and list_item_height_C are two apart
     * (0x7f07016c, 0x7f07016e), so no field holds 0x7f07016d.
     */
    public static final int list_divider_height = 0x7f07016b;
    public static final int list_item_height_A = 0x7f07016c;
    public static final int list_item_height_C = 0x7f07016e;
    public static final int list_item_height_S = 0x7f07016f;
    public static final int listitem_avatar_large_size = 0x7f070170;
    public static final int listitem_avatar_normal_size = 0x7f070171;
    public static final int listitem_avatar_small_size = 0x7f070172;
    public static final int listitem_blank = 0x7f070173;
    public static final int listitem_height_one_line = 0x7f070174;
    public static final int listitem_height_three_line = 0x7f070175;
    public static final int listitem_height_two_line = 0x7f070176;
    public static final int listitem_onleft_margin_bottom = 0x7f070177;
    public static final int listitem_onleft_margin_large_left = 0x7f070178;
    public static final int listitem_onleft_margin_left = 0x7f070179;
    public static final int listitem_onleft_margin_left2 = 0x7f07017a;
    public static final int listitem_onleft_margin_right = 0x7f07017b;
    public static final int listitem_onleft_margin_top = 0x7f07017c;
    public static final int listitem_onright_margin_left_large = 0x7f07017d;
    public static final int listitem_onright_margin_right = 0x7f07017e;
    public static final int listitem_onright_margin_top = 0x7f07017f;
    public static final int listitem_recent_chat_remark_txt_size = 0x7f070180;
    public static final int listitem_recent_msg_avatar_normal_size = 0x7f070181;
    public static final int listitem_remark_txt_size = 0x7f070182;
    public static final int listitem_spacing = 0x7f070183;
    public static final int listitem_title_txt_little_size = 0x7f070184;
    public static final int listitem_title_txt_size = 0x7f070185;
    public static final int listitem_title_txt_small_size = 0x7f070186;
    public static final int main_tab_height = 0x7f07018b;
    public static final int max_space = 0x7f07018c;
    public static final int min_space = 0x7f07018d;
    public static final int nano_space = 0x7f0701a2;
    /**
     * The word suffixes sort alphabetically, not by the number they spell. five, fiveteen, forty,
     * four and fourtenn take 0x7f0701a4 to 0x7f0701a8, and one follows at 0x7f0701a9. The names
     * are kept exactly as written.
     */
    public static final int normal_size_dp_five = 0x7f0701a4;
    public static final int normal_size_dp_fiveteen = 0x7f0701a5;
    public static final int normal_size_dp_forty = 0x7f0701a6;
    public static final int normal_size_dp_four = 0x7f0701a7;
    public static final int normal_size_dp_fourtenn = 0x7f0701a8;
    public static final int normal_size_dp_one = 0x7f0701a9;
    public static final int normal_size_dp_seven = 0x7f0701aa;
    public static final int normal_size_dp_six = 0x7f0701ab;
    public static final int normal_size_dp_ten = 0x7f0701ac;
    public static final int normal_size_dp_thirty = 0x7f0701ad;
    public static final int normal_size_dp_three = 0x7f0701ae;
    public static final int normal_size_dp_twelve = 0x7f0701af;
    public static final int normal_size_dp_twenty = 0x7f0701b0;
    public static final int normal_space = 0x7f0701b1;
    public static final int notification_action_icon_size = 0x7f0701b3;
    public static final int notification_action_text_size = 0x7f0701b4;
    public static final int notification_big_circle_margin = 0x7f0701b5;
    public static final int notification_content_margin_start = 0x7f0701b6;
    public static final int notification_large_icon_height = 0x7f0701b7;
    public static final int notification_large_icon_width = 0x7f0701b8;
    public static final int notification_main_column_padding_top = 0x7f0701b9;
    public static final int notification_media_narrow_margin = 0x7f0701ba;
    public static final int notification_right_icon_size = 0x7f0701bb;
    public static final int notification_right_side_padding_top = 0x7f0701bc;
    public static final int notification_small_icon_background_padding = 0x7f0701bd;
    public static final int notification_small_icon_size_as_large = 0x7f0701be;
    public static final int notification_subtext_size = 0x7f0701bf;
    public static final int notification_top_pad = 0x7f0701c0;
    public static final int notification_top_pad_large_text = 0x7f0701c1;
    /**
     * Jumps from notification_top_pad_large_text (0x7f0701c1) to 0x7f0701cd, so 0x7f0701c2 to
     * 0x7f0701cc have no field here.
     */
    public static final int regist_dialog_content_margin_bottom = 0x7f0701cd;
    public static final int regist_dialog_content_margin_top = 0x7f0701ce;
    public static final int regist_dialog_content_txt_size = 0x7f0701cf;
    public static final int regist_dialog_main_layout_width = 0x7f0701d0;
    public static final int regist_dialog_title_hight = 0x7f0701d1;
    public static final int regist_dialog_title_two_margin_top = 0x7f0701d2;
    public static final int regist_dialog_title_two_txt_size = 0x7f0701d3;
    /**
     * Declared blank final with no initializer, so the static block below must assign this field
     * exactly once. Without that assignment the class would not compile. Because the value does
     * not come from a constant expression, the field is not a compile-time constant. Code in other
     * classes reads it at run time instead of having the number copied in. It also cannot be used
     * as a case label in a switch or as an annotation argument, as the inline fields can.
     */
    public static final int rich_font_heading_1;
    public static final int rich_font_heading_2;
    public static final int rich_font_heading_3;
    /**
     * Initialised inline, unlike the three heading fields just above, so it stays a compile-time
     * constant. Its value 0x7f0701d7 is one more than rich_font_heading_3 gets in the static
     * block, so the four rich_font_ fields still occupy one contiguous run (0x7f0701d4 to
     * 0x7f0701d7) in name order.
     */
    public static final int rich_font_paragraph = 0x7f0701d7;
    /**
     * Jumps from 0x7f0701d7 to 0x7f0701e3, leaving eleven values in between without a field here.
     */
    public static final int shadow_distance = 0x7f0701e3;
    public static final int skin_dimen_c7_3 = 0x7f0701e7;
    public static final int skin_dimen_c7_4 = 0x7f0701e8;
    public static final int skin_dimen_c8_3 = 0x7f0701e9;
    public static final int skin_dimen_c8_4 = 0x7f0701ea;
    /**
     * statusbar_view_height (0x7f0701f3) and subtitle_corner_radius (0x7f0701f5) are two apart, so
     * no field holds 0x7f0701f4.
     */
    public static final int statusbar_view_height = 0x7f0701f3;
    public static final int subtitle_corner_radius = 0x7f0701f5;
    public static final int subtitle_outline_width = 0x7f0701f6;
    public static final int subtitle_shadow_offset = 0x7f0701f7;
    public static final int subtitle_shadow_radius = 0x7f0701f8;
    public static final int tip_text_size_level_1_A = 0x7f0701fb;
    public static final int tip_text_size_level_1_B = 0x7f0701fc;
    public static final int title_bar_text_size = 0x7f0701fd;
    public static final int title_bar_title_max_width = 0x7f0701fe;
    public static final int title_height = 0x7f0701ff;
    public static final int title_text_size = 0x7f070200;
    public static final int tooltip_corner_radius = 0x7f070201;
    public static final int tooltip_horizontal_padding = 0x7f070202;
    public static final int tooltip_margin = 0x7f070203;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070204;
    public static final int tooltip_precise_anchor_threshold = 0x7f070205;
    public static final int tooltip_vertical_padding = 0x7f070206;
    public static final int tooltip_y_offset_non_touch = 0x7f070207;
    /**
     * Highest value in the class, low part 0x0208 (520). From HalfPadding at 0x0000 the values
     * rise with every field, gaps included, so no two fields share a value.
     */
    public static final int tooltip_y_offset_touch = 0x7f070208;

    static {
        // Runs once, when the class is initialised. That happens before any of these three fields
        // can be read, so no caller ever sees them unset. The values fill 0x7f0701d4 to
        // 0x7f0701d6, directly below rich_font_paragraph's 0x7f0701d7, keeping the name-ordered
        // numbering intact. Moving these assignments inline onto the declarations would make the
        // fields compile-time constants. Other classes would then have the numbers copied into
        // them at compile time, and a later change here would not reach them without recompiling.
        rich_font_heading_1 = 0x7f0701d4;
        rich_font_heading_2 = 0x7f0701d5;
        rich_font_heading_3 = 0x7f0701d6;
    }
}
