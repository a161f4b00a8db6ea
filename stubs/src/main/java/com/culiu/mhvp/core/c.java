package com.culiu.mhvp.core;

import android.content.Context;

/**
 * Stands in for the size helper of the MagicHeaderViewPager library (served by no registry).
 */
public final class c {
    private c() {
    }

    /** dp to pixels, rounded. */
    public static int b(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
