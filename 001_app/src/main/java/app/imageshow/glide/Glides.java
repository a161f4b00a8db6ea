package app.imageshow.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import d.c.a.e_2;

/**
 * Each overload casts to GlideRequests, so a manager of any other type throws ClassCastException.
 */
public final class Glides {

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) e_2.C(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) e_2.B(fragment);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) e_2.Eb(context);
    }
}
