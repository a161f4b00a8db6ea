package core.res.app;

import com.syvitia.android.pelvobex.R;

/** The layout resource ids under the names its callers read: each is the app's R.layout entry. */
public final class LayoutRes {
    public static final int dialog_custom_list = R.layout.dialog_custom_list;
    public static final int dialog_custom_normal = R.layout.dialog_custom_normal;
    public static final int dialog_custom_normal_vertical = R.layout.dialog_custom_normal_vertical;
    public static final int dialog_custom_normal_vertical_no_color = R.layout.dialog_custom_normal_vertical_no_color;
    public static final int dialog_input_content = R.layout.dialog_input_content;
    public static final int item_dialog_custom_list = R.layout.item_dialog_custom_list;
    public static final int item_empty_text_view = R.layout.item_empty_text_view;
    public static final int item_feed2_1 = R.layout.item_feed2_1;
    public static final int item_feed2_3 = R.layout.item_feed2_3;
    public static final int item_l7 = R.layout.item_l7;
    public static final int layout_apply_skin = R.layout.layout_apply_skin;
    public static final int layout_colorful_ptr_footer = R.layout.layout_colorful_ptr_footer;
    public static final int layout_colorful_ptr_header = R.layout.layout_colorful_ptr_header;
    public static final int layout_common_details3 = R.layout.layout_common_details3;
    public static final int layout_common_feed1_more = R.layout.layout_common_feed1_more;
    public static final int layout_common_feed2_2 = R.layout.layout_common_feed2_2;
    public static final int layout_common_feed2_6 = R.layout.layout_common_feed2_6;
    public static final int layout_common_feed2_7 = R.layout.layout_common_feed2_7;
    public static final int layout_common_feed2_8 = R.layout.layout_common_feed2_8;
    public static final int layout_common_game1 = R.layout.layout_common_game1;
    public static final int layout_common_l11 = R.layout.layout_common_l11;
    public static final int layout_common_l12 = R.layout.layout_common_l12;
    public static final int layout_common_l4 = R.layout.layout_common_l4;
    public static final int layout_common_l7 = R.layout.layout_common_l7;
    public static final int layout_common_l9 = R.layout.layout_common_l9;
    public static final int layout_common_l9_1 = R.layout.layout_common_l9_1;
    public static final int layout_common_list1 = R.layout.layout_common_list1;
    public static final int layout_common_list1_check = R.layout.layout_common_list1_check;
    public static final int layout_common_list2 = R.layout.layout_common_list2;
    public static final int layout_common_live1 = R.layout.layout_common_live1;
    public static final int layout_common_post1 = R.layout.layout_common_post1;
    public static final int layout_common_recommend2 = R.layout.layout_common_recommend2;
    public static final int layout_common_recommend2_2 = R.layout.layout_common_recommend2_2;
    public static final int layout_loading = R.layout.layout_loading;
    public static final int layout_logout = R.layout.layout_logout;
    public static final int layout_pagersliding_item = R.layout.layout_pagersliding_item;
    public static final int layout_toast_point = R.layout.layout_toast_point;
    public static final int activity_login_tips = R.layout.activity_login_tips;
    public static final int layout_common_chatrooms1 = R.layout.layout_common_chatrooms1;
    public static final int layout_common_comment1 = R.layout.layout_common_comment1;
    public static final int layout_common_comment2 = R.layout.layout_common_comment2;
    public static final int layout_common_details1 = R.layout.layout_common_details1;
    public static final int layout_common_post2_4 = R.layout.layout_common_post2_4;
    public static final int layout_common_post3_1 = R.layout.layout_common_post3_1;
    public static final int layout_common_post3_1_1 = R.layout.layout_common_post3_1_1;
    public static final int layout_common_post3_2 = R.layout.layout_common_post3_2;
    public static final int layout_common_post5 = R.layout.layout_common_post5;
    public static final int layout_common_recommend1 = R.layout.layout_common_recommend1;
    public static final int activity_live_follow = R.layout.activity_live_follow;
    public static final int fragment_live_listfortag = R.layout.fragment_live_listfortag;
}
