/*
 * Helpers for judging layout sizes, plus a plain width-and-height holder.
 */
package com.syvitia.android.fenbevo.ui.view;

import android.view.ViewGroup;

public final class LayoutUtils {

    /**
     * Zero counts as content-sized, just like WRAP_CONTENT.
     */
    public static boolean isAutoSize(int size) {
        return size == 0 || size == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public static final class LayoutSize {
        public int width;
        public int height;
    }

}
