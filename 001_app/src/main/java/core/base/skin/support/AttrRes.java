package core.base.skin.support;

import com.syvitia.android.pelvobex.R;

/** The attr resource ids under the names its callers read: each is the app's R.attr entry. */
public final class AttrRes {
    public static final int skin_enable = R.attr.skin_enable;
}
