/*
 * Copies the app's R.drawable ids into static final fields, so callers can refer to drawables
 * through this class. Each field holds exactly the id of the R.drawable entry with the same name,
 * so either id can be passed to resource or skin lookups. ImageLoader2.getSkinResId returns ids
 * unchanged, which means the skin package resolves these same ids. Renaming or removing a drawable
 * resource stops this class from compiling, and a new drawable has to be added here before callers
 * can read it through this class.
 */
package core.res.app;

import com.syvitia.android.pelvobex.R;

/** The drawable resource ids under the names its callers read: each is the app's R.drawable entry. */
public final class DrawableRes {
    public static final int background_live1_living_tip = R.drawable.background_live1_living_tip;
    public static final int ic_anonymous_comments = R.drawable.ic_anonymous_comments;
    public static final int ic_chat_room = R.drawable.ic_chat_room;
    public static final int ic_chatroom_icon = R.drawable.ic_chatroom_icon;
    public static final int ic_chatroom_solid_4 = R.drawable.ic_chatroom_solid_4;
    public static final int ic_colorful_progress = R.drawable.ic_colorful_progress;
    public static final int ic_game_mast_icon = R.drawable.ic_game_mast_icon;
    public static final int ic_no_data_global = R.drawable.ic_no_data_global;
    public static final int ic_no_network_global = R.drawable.ic_no_network_global;
    public static final int ic_office_cert = R.drawable.ic_office_cert;
    public static final int ic_official = R.drawable.ic_official;
    public static final int ic_png_big_follow1 = R.drawable.ic_png_big_follow1;
    public static final int ic_png_big_follow2 = R.drawable.ic_png_big_follow2;
    public static final int ic_png_big_follow3 = R.drawable.ic_png_big_follow3;
    public static final int ic_png_follow1 = R.drawable.ic_png_follow1;
    public static final int ic_png_follow2 = R.drawable.ic_png_follow2;
    public static final int ic_png_play = R.drawable.ic_png_play;
    public static final int ic_pull_refresh_complete = R.drawable.ic_pull_refresh_complete;
    public static final int skinning_avatar_placeholder = R.drawable.skinning_avatar_placeholder;
    public static final int skinning_background_b3_selector = R.drawable.skinning_background_b3_selector;
    public static final int skinning_background_text_b4_2 = R.drawable.skinning_background_text_b4_2;
    public static final int skinning_ic_title = R.drawable.skinning_ic_title;
    public static final int svg_chat_my_chatrooms = R.drawable.svg_chat_my_chatrooms;
    public static final int svg_game_not_uploaded = R.drawable.svg_game_not_uploaded;
    public static final int svg_group_not_uploaded = R.drawable.svg_group_not_uploaded;
    public static final int svg_mine_avatar_default = R.drawable.svg_mine_avatar_default;
    public static final int svg_titlebar_return = R.drawable.svg_titlebar_return;
    public static final int svg_tprompt_close = R.drawable.svg_tprompt_close;
    public static final int background_post2_4 = R.drawable.background_post2_4;
    public static final int ic_post5_monk = R.drawable.ic_post5_monk;
    public static final int svg_home_fabulous = R.drawable.svg_home_fabulous;
    public static final int svg_home_reward = R.drawable.svg_home_reward;
}
