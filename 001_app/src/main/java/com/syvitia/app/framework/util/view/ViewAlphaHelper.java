package com.syvitia.app.framework.util.view;

import android.view.View;

/** Sets a view's alpha (0 transparent to 1 opaque). */
public final class ViewAlphaHelper {

    private ViewAlphaHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
