/*
 * Exposes view resource ids as public int constants, each one copied from the generated R.id class
 * so that code in this package can reach them through one holder. The glide_* ids act as keys for
 * View.setTag and View.getTag; ViewTags uses glide_def_tag this way. The remaining fields are
 * plain aliases of R.id entries with no behavior of their own.
 */
package app.imageshow.glide;

import com.syvitia.android.pelvobex.R;

import android.support.annotation.IdRes;

/**
 * Resource ids used by this module.
 */
@SuppressWarnings("unused")
public final class ViewIds {
    /**
     * Key of the default view tag.
     */
    @IdRes
    public static final int glide_def_tag = R.id.glide_def_tag;

    /**
     * A tag key separate from glide_def_tag, so a value stored under one id on a view does not
     * overwrite a value stored under the other.
     */
    @IdRes
    public static final int glide_only_tag = R.id.glide_only_tag;
    @IdRes
    public static final int action0 = R.id.action0;
    @IdRes
    public static final int action_bar = R.id.action_bar;
    @IdRes
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    @IdRes
    public static final int action_bar_container = R.id.action_bar_container;
    @IdRes
    public static final int action_bar_root = R.id.action_bar_root;
    @IdRes
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    @IdRes
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    @IdRes
    public static final int action_bar_title = R.id.action_bar_title;
    @IdRes
    public static final int action_container = R.id.action_container;
    @IdRes
    public static final int action_context_bar = R.id.action_context_bar;
    @IdRes
    public static final int action_divider = R.id.action_divider;
    @IdRes
    public static final int action_image = R.id.action_image;
    @IdRes
    public static final int action_menu_divider = R.id.action_menu_divider;
    @IdRes
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    @IdRes
    public static final int action_mode_bar = R.id.action_mode_bar;
    @IdRes
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    @IdRes
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    @IdRes
    public static final int action_text = R.id.action_text;
    @IdRes
    public static final int actions = R.id.actions;
    @IdRes
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    @IdRes
    public static final int add = R.id.add;
    @IdRes
    public static final int alertTitle = R.id.alertTitle;
    @IdRes
    public static final int async = R.id.async;
    @IdRes
    public static final int blocking = R.id.blocking;
    @IdRes
    public static final int bottom = R.id.bottom;
    @IdRes
    public static final int buttonPanel = R.id.buttonPanel;
    @IdRes
    public static final int cancel_action = R.id.cancel_action;
    @IdRes
    public static final int checkbox = R.id.checkbox;
    @IdRes
    public static final int chronometer = R.id.chronometer;
    @IdRes
    public static final int contentPanel = R.id.contentPanel;
    @IdRes
    public static final int custom = R.id.custom;
    @IdRes
    public static final int customPanel = R.id.customPanel;
    @IdRes
    public static final int decor_content_parent = R.id.decor_content_parent;
    @IdRes
    public static final int default_activity_button = R.id.default_activity_button;
    @IdRes
    public static final int edit_query = R.id.edit_query;
    @IdRes
    public static final int end = R.id.end;
    @IdRes
    public static final int end_padder = R.id.end_padder;
    @IdRes
    public static final int expand_activities_button = R.id.expand_activities_button;
    @IdRes
    public static final int expanded_menu = R.id.expanded_menu;
    @IdRes
    public static final int forever = R.id.forever;
    /**
     * View.setTag(int, Object) rejects keys that are not application resource ids, which is why
     * tag keys such as this one come from R.id rather than from arbitrary ints.
     */
    @IdRes
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    @IdRes
    public static final int home = R.id.home;
    @IdRes
    public static final int icon = R.id.icon;
    @IdRes
    public static final int icon_group = R.id.icon_group;
    @IdRes
    public static final int image = R.id.image;
    @IdRes
    public static final int info = R.id.info;
    @IdRes
    public static final int italic = R.id.italic;
    @IdRes
    public static final int left = R.id.left;
    @IdRes
    public static final int line1 = R.id.line1;
    @IdRes
    public static final int line3 = R.id.line3;
    @IdRes
    public static final int listMode = R.id.listMode;
    @IdRes
    public static final int list_item = R.id.list_item;
    @IdRes
    public static final int media_actions = R.id.media_actions;
    @IdRes
    public static final int message = R.id.message;
    @IdRes
    public static final int multiply = R.id.multiply;
    @IdRes
    public static final int none = R.id.none;
    @IdRes
    public static final int normal = R.id.normal;
    @IdRes
    public static final int notification_background = R.id.notification_background;
    @IdRes
    public static final int notification_main_column = R.id.notification_main_column;
    @IdRes
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    @IdRes
    public static final int parentPanel = R.id.parentPanel;
    @IdRes
    public static final int progress_circular = R.id.progress_circular;
    @IdRes
    public static final int progress_horizontal = R.id.progress_horizontal;
    @IdRes
    public static final int radio = R.id.radio;
    @IdRes
    public static final int right = R.id.right;
    @IdRes
    public static final int right_icon = R.id.right_icon;
    @IdRes
    public static final int right_side = R.id.right_side;
    @IdRes
    public static final int screen = R.id.screen;
    @IdRes
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    @IdRes
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    @IdRes
    public static final int scrollView = R.id.scrollView;
    @IdRes
    public static final int search_badge = R.id.search_badge;
    @IdRes
    public static final int search_bar = R.id.search_bar;
    @IdRes
    public static final int search_button = R.id.search_button;
    @IdRes
    public static final int search_close_btn = R.id.search_close_btn;
    @IdRes
    public static final int search_edit_frame = R.id.search_edit_frame;
    @IdRes
    public static final int search_go_btn = R.id.search_go_btn;
    @IdRes
    public static final int search_mag_icon = R.id.search_mag_icon;
    @IdRes
    public static final int search_plate = R.id.search_plate;
    @IdRes
    public static final int search_src_text = R.id.search_src_text;
    @IdRes
    public static final int search_voice_btn = R.id.search_voice_btn;
    @IdRes
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    @IdRes
    public static final int shortcut = R.id.shortcut;
    @IdRes
    public static final int spacer = R.id.spacer;
    @IdRes
    public static final int split_action_bar = R.id.split_action_bar;
    @IdRes
    public static final int src_atop = R.id.src_atop;
    @IdRes
    public static final int src_in = R.id.src_in;
    @IdRes
    public static final int src_over = R.id.src_over;
    @IdRes
    public static final int start = R.id.start;
    @IdRes
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    @IdRes
    public static final int submenuarrow = R.id.submenuarrow;
    @IdRes
    public static final int submit_area = R.id.submit_area;
    @IdRes
    public static final int tabMode = R.id.tabMode;
    /**
     * Another id usable as a tag key; like the other glide and tag ids, each key holds its own
     * value on a view.
     */
    @IdRes
    public static final int tag_transition_group = R.id.tag_transition_group;
    @IdRes
    public static final int text = R.id.text;
    @IdRes
    public static final int text2 = R.id.text2;
    @IdRes
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    @IdRes
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    @IdRes
    public static final int time = R.id.time;
    @IdRes
    public static final int title = R.id.title;
    @IdRes
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    @IdRes
    public static final int title_template = R.id.title_template;
    @IdRes
    public static final int top = R.id.top;
    @IdRes
    public static final int topPanel = R.id.topPanel;
    @IdRes
    public static final int uniform = R.id.uniform;
    @IdRes
    public static final int up = R.id.up;
    @IdRes
    public static final int wrap_content = R.id.wrap_content;
}
