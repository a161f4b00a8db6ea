package lib.appres.res;

import com.syvitia.android.pelvobex.R;

/** The dimen resource ids under the names its callers read: each is the app's R.dimen entry. */
public final class RDimen {
    public static final int common_left_right_margin = R.dimen.common_left_right_margin;
    public static final int common_size_a3 = R.dimen.common_size_a3;
    public static final int common_top_bottom_margin = R.dimen.common_top_bottom_margin;
}
