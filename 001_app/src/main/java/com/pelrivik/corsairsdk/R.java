package com.pelrivik.corsairsdk;

public final class R {
    public static final class attr {
        public static final int font = 2130968865;
        public static final int fontProviderAuthority = 2130968867;
        public static final int fontProviderCerts = 2130968868;
        public static final int fontProviderFetchStrategy = 2130968869;
        public static final int fontProviderFetchTimeout = 2130968870;
        public static final int fontProviderPackage = 2130968871;
        public static final int fontProviderQuery = 2130968872;
        public static final int fontStyle = 2130968873;
        public static final int fontWeight = 2130968875;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100051;
        public static final int notification_icon_bg_color = 2131100052;
        public static final int notification_material_background_media_default_color = 2131100053;
        public static final int primary_text_default_material_dark = 2131100083;
        public static final int ripple_material_light = 2131100116;
        public static final int secondary_text_default_material_dark = 2131100121;
        public static final int secondary_text_default_material_light = 2131100122;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165428;
        public static final int compat_button_inset_vertical_material = 2131165429;
        public static final int compat_button_padding_horizontal_material = 2131165430;
        public static final int compat_button_padding_vertical_material = 2131165431;
        public static final int compat_control_corner_material = 2131165432;
        public static final int notification_action_icon_size = 2131165619;
        public static final int notification_action_text_size = 2131165620;
        public static final int notification_big_circle_margin = 2131165621;
        public static final int notification_content_margin_start = 2131165622;
        public static final int notification_large_icon_height = 2131165623;
        public static final int notification_large_icon_width = 2131165624;
        public static final int notification_main_column_padding_top = 2131165625;
        public static final int notification_media_narrow_margin = 2131165626;
        public static final int notification_right_icon_size = 2131165627;
        public static final int notification_right_side_padding_top = 2131165628;
        public static final int notification_small_icon_background_padding = 2131165629;
        public static final int notification_small_icon_size_as_large = 2131165630;
        public static final int notification_subtext_size = 2131165631;
        public static final int notification_top_pad = 2131165632;
        public static final int notification_top_pad_large_text = 2131165633;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231737;
        public static final int notification_bg = 2131231738;
        public static final int notification_bg_low = 2131231739;
        public static final int notification_bg_low_normal = 2131231740;
        public static final int notification_bg_low_pressed = 2131231741;
        public static final int notification_bg_normal = 2131231742;
        public static final int notification_bg_normal_pressed = 2131231743;
        public static final int notification_icon_background = 2131231744;
        public static final int notification_template_icon_bg = 2131231745;
        public static final int notification_template_icon_low_bg = 2131231746;
        public static final int notification_tile_bg = 2131231747;
        public static final int notify_panel_notification_icon_bg = 2131231748;
    }

    public static final class id {
        public static final int action0 = 2131296269;
        public static final int action_container = 2131296277;
        public static final int action_divider = 2131296279;
        public static final int action_image = 2131296280;
        public static final int action_text = 2131296286;
        public static final int actions = 2131296287;
        public static final int async = 2131296310;
        public static final int blocking = 2131296354;
        public static final int cancel_action = 2131296446;
        public static final int chronometer = 2131296564;
        public static final int end_padder = 2131296815;
        public static final int forever = 2131296938;
        public static final int icon = 2131297068;
        public static final int icon_group = 2131297069;
        public static final int info = 2131297123;
        public static final int italic = 2131297137;
        public static final int line1 = 2131297672;
        public static final int line3 = 2131297674;
        public static final int media_actions = 2131298024;
        public static final int normal = 2131298076;
        public static final int notification_background = 2131298087;
        public static final int notification_main_column = 2131298088;
        public static final int notification_main_column_container = 2131298089;
        public static final int right_icon = 2131298210;
        public static final int right_side = 2131298212;
        public static final int status_bar_latest_event_content = 2131298485;
        public static final int text = 2131298524;
        public static final int text2 = 2131298526;
        public static final int time = 2131298538;
        public static final int title = 2131298548;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361809;
    }

    public static final class layout {
        public static final int notification_action = 2131428494;
        public static final int notification_action_tombstone = 2131428495;
        public static final int notification_media_action = 2131428497;
        public static final int notification_media_cancel_action = 2131428498;
        public static final int notification_template_big_media = 2131428499;
        public static final int notification_template_big_media_custom = 2131428500;
        public static final int notification_template_big_media_narrow = 2131428501;
        public static final int notification_template_big_media_narrow_custom = 2131428502;
        public static final int notification_template_custom_big = 2131428503;
        public static final int notification_template_icon_group = 2131428504;
        public static final int notification_template_lines_media = 2131428505;
        public static final int notification_template_media = 2131428506;
        public static final int notification_template_media_custom = 2131428507;
        public static final int notification_template_part_chronometer = 2131428508;
        public static final int notification_template_part_time = 2131428509;
    }

    public static final class string {
        /** The resource identifier for the app_name string. */
        public static final int app_name = 2131168759;
        public static final int status_bar_notification_info_overflow = 2131693738;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755316;
        public static final int TextAppearance_Compat_Notification_Info = 2131755317;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755318;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755319;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755320;
        public static final int TextAppearance_Compat_Notification_Media = 2131755321;
        public static final int TextAppearance_Compat_Notification_Time = 2131755322;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755323;
        public static final int TextAppearance_Compat_Notification_Title = 2131755324;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755325;
        public static final int Widget_Compat_NotificationActionContainer = 2131755449;
        public static final int Widget_Compat_NotificationActionText = 2131755450;
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968865, 2130968873, 2130968874, 2130968875, 2130969297};
    }
}
