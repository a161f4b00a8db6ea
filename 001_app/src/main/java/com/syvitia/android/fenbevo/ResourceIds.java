package com.syvitia.android.fenbevo;

import com.syvitia.android.pelvobex.R;

/**
 * Attribute sets that the app's views read by index.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Styleable {

        private Styleable() {
        }

        /** VipItemView's attributes, in the order of their pinned ids. */
        public static final int[] VIP_ITEM_VIEW_ATTRS = R.styleable.VipItemView;
    }

    public static final class AttrIds {

        private AttrIds() {
        }

        /** ChatSetItemView's attributes, in the order of their pinned ids. */
        public static final int[] chatSetItemAttrs = R.styleable.ChatSetItemView;

        /** RotateLayout.LayoutParams' attributes: 0 angle. */
        public static final int[] RotateLayout = R.styleable.RotateLayout;

        /** HalfProgressBar's attributes: 0 back colour, 1 progress colour. */
        public static final int[] HalfProgressBar = R.styleable.HalfProgressBar;

        /** BubbleImageView's attributes: 0 bubble mark, 1 shadow, 2 shadow height. */
        public static final int[] bubbleImageView = R.styleable.BubbleImageView;
    }
}
