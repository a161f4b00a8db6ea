package lib.appres.res;

import com.syvitia.android.pelvobex.R;

/** The layout resource ids under the names its callers read: each is the app's R.layout entry. */
public final class RLayout {
    public static final int layout_common_post2_4 = R.layout.layout_common_post2_4;
    public static final int layout_common_post3_1 = R.layout.layout_common_post3_1;
    public static final int layout_common_post3_1_1 = R.layout.layout_common_post3_1_1;
    public static final int layout_common_post3_2 = R.layout.layout_common_post3_2;
    public static final int layout_common_post5 = R.layout.layout_common_post5;
    public static final int layout_common_recommend1 = R.layout.layout_common_recommend1;
}
