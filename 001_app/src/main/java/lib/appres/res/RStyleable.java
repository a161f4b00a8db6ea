package lib.appres.res;

import com.syvitia.android.pelvobex.R;

/** The styleable resource ids under the names its callers read: each is the app's R.styleable entry. */
public final class RStyleable {
    public static final int[] CommonPost5 = R.styleable.CommonPost5;
    public static final int CommonPost5_cornerSize = R.styleable.CommonPost5_cornerSize;
}
