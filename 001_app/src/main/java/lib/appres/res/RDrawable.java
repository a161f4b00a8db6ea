package lib.appres.res;

import com.syvitia.android.pelvobex.R;

/** The drawable resource ids under the names its callers read: each is the app's R.drawable entry. */
public final class RDrawable {
    public static final int background_post2_4 = R.drawable.background_post2_4;
    public static final int ic_post5_monk = R.drawable.ic_post5_monk;
    public static final int svg_home_fabulous = R.drawable.svg_home_fabulous;
    public static final int svg_home_reward = R.drawable.svg_home_reward;
}
