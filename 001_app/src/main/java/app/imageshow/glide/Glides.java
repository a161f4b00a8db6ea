/*
 * Static entry points that pass an Activity, a support Fragment or a Context to Glide and cast the
 * result to GlideRequests, throwing ClassCastException if Glide returns another class.
 */
package app.imageshow.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

public final class Glides {

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.C(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.B(fragment);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.Eb(context);
    }
}
