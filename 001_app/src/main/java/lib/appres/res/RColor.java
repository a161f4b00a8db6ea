package lib.appres.res;

import com.syvitia.android.pelvobex.R;

/** The color resource ids under the names its callers read: each is the app's R.color entry. */
public final class RColor {
    public static final int c10 = R.color.c10;
    public static final int c11 = R.color.c11;
    public static final int c8 = R.color.c8;
}
