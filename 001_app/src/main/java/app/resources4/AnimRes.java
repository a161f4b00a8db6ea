package app.resources4;

import com.syvitia.android.pelvobex.R;

/** The anim resource ids under the names its callers read: each is the app's R.anim entry. */
public final class AnimRes {
    public static final int anim_rotate = R.anim.anim_rotate;
}
