/*
 * Holds a mutable height and width pair, and a test that picks out exactly the layout sizes 0 and
 * -2.
 */
package com.syvitia.android.fenbevo.ui.view;

public final class LayoutSizeUtils {
    public final static class LayoutSize {
        public int height;
        public int width;
    }

    // 0 或 WRAP_CONTENT(-2)
    public static boolean isSpecialLayoutSize(final int size)
    {
        if(size == 0)
            return true;
        return size == -2;
    }
}
