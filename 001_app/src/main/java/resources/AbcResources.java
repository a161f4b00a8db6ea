/*
 * Holds three int constants. The first is set in a static block, so it is not a compile-time
 * constant.
 */
package resources;

public final class AbcResources {
    public static final int abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;

    static {
        abc_action_bar_embed_tabs = 2131034112;
    }
}
