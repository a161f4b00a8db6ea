/*
 * Holds integer resource ids as static constants; two are assigned in the static initializer, so
 * they are not compile-time constants and can't be case labels.
 */
package app.widget.res;

public final class ResourceIds {

    public static final int abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent;

    static {
        abc_action_bar_embed_tabs = 2131034112;
        abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034115;
    }
}
