package app.resources4;

import com.syvitia.android.pelvobex.R;

/**
 * The colour ids that the skin code reads by constant; a loaded skin replaces each by its entry name.
 */
public final class AppResourceIds {
    public static final int c1 = R.color.c1;
    public static final int c4 = R.color.c4;
    public static final int c8 = R.color.c8;
    public static final int t1 = R.color.t1;
    public static final int t2 = R.color.t2;
    public static final int t3 = R.color.t3;
    public static final int t5 = R.color.t5;
    public static final int skinning_switch_track_selector = R.color.skinning_switch_track_selector;
    public static final int skinning_title_tab_selector = R.color.skinning_title_tab_selector;
}
