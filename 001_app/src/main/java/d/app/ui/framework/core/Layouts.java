package d.app.ui.framework.core;

import com.syvitia.android.pelvobex.R;

/** The layout resource ids under the names their callers read: each is the app's R.layout entry. */
public final class Layouts {
    public static final int activity_login_tips = R.layout.activity_login_tips;
    public static final int activity_live_follow = R.layout.activity_live_follow;
    public static final int fragment_live_listfortag = R.layout.fragment_live_listfortag;
}
