package core.app.res;

import com.syvitia.android.pelvobex.R;

/**
 * The color resource ids under the names its callers read: each is the app's R.color entry; c1 and t1
 * are the skin colours the skin packages hold as skin_color_c1 and skin_color_t1 (the lm base reads them so).
 */
public final class ColorRes {
    public static final int background = R.color.background;
    public static final int c1 = R.color.skin_color_c1;
    public static final int c14 = R.color.c14;
    public static final int c15 = R.color.c15;
    public static final int c3 = R.color.c3;
    public static final int c7 = R.color.c7;
    public static final int c8 = R.color.c8;
    public static final int c9 = R.color.c9;
    public static final int skinning_text_color_b_selector = R.color.skinning_text_color_b_selector;
    public static final int skinning_title_tab_selector = R.color.skinning_title_tab_selector;
    public static final int t1 = R.color.skin_color_t1;
    public static final int t2 = R.color.t2;
    public static final int t3 = R.color.t3;
    public static final int t4 = R.color.t4;
    public static final int t5 = R.color.t5;
    public static final int transparent = R.color.transparent;
    public static final int c10 = R.color.c10;
    public static final int c11 = R.color.c11;
}
