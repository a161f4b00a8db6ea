package app.imageshow.glide;

import android.view.View;

import android.support.annotation.NonNull;

/**
 * Reads and writes the default tag of a view.
 */
public class ViewTags {
    /**
     * Keyed by a resource id, so the view's plain setTag(Object) value stays untouched.
     */
    public static void setDefaultTag(@NonNull View view, @NonNull Object tag) {
        view.setTag(ViewIds.glide_def_tag, tag);
    }

    public static Object getDefaultTag(@NonNull View view) {
        return view.getTag(ViewIds.glide_def_tag);
    }
}
