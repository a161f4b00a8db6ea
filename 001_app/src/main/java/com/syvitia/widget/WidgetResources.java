/*
 * Holds fixed integer tables of attribute identifiers and named positions into them, read when a
 * styled view pulls its attributes; no value is computed at run time.
 */
package com.syvitia.widget;

public final class WidgetResources {
    /**
     * Styleable attribute indices and attribute arrays.
     */
    public static final class Styleable {
        /**
         * index0 to index6 are the positions 0 to 6, and the named positions below alias them, so
         * each stays inside the seven entries of widgetAttrs.
         */
        public static final int index0 = 0;
        public static final int index1 = 1;
        public static final int index2 = 2;
        public static final int index3 = 3;
        public static final int index4 = 4;
        public static final int index5 = 5;
        public static final int index6 = 6;

        /**
         * Three identifiers, so only positions 0 to 2 are valid here.
         */
        public static final int[] colorAttrs = {
                2130772227,
                2130772228,
                2130772229
        };

        public static final int[] widgetAttrs = {
                2130772296,
                2130772297,
                2130772298,
                2130772299,
                2130772300,
                2130772301,
                2130772302
        };

        /**
         * ExpandableTextView's positions in widgetAttrs, in the order it reads them (index0 to
         * index6).
         */
        public static final int collapsedLines = index0;
        public static final int animDuration = index1;
        public static final int expandText = index2;
        public static final int collapseText = index3;
        public static final int textColor = index4;
        public static final int textSize = index5;
        public static final int linkColor = index6;

        /**
         * GifTextureView and GifView each hold two identifiers, so only positions 0 and 1 are
         * valid in either.
         */
        public static final int[] GifTextureView = {
                2130772313,
                2130772314
        };

        public static final int[] GifView = {
                2130772315,
                2130772316
        };
    }
}
