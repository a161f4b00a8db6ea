/*
 * Holds the attribute id array and its index constants, which CropImageView uses with
 * obtainStyledAttributes to read its layout attributes.
 */
package com.syvitia.mingle.cropper;

public final class CropImageAttrs {

    public static final class Styleable {

        /**
         * Each index is a position in attributeIds, so reordering that array means updating these
         * constants.
         */
        public static final int aspectRatioX = 2;
        public static final int aspectRatioY = 3;
        public static final int fixedAspectRatio = 1;

        public static final int guidelines = 0;
        public static final int imageResource = 4;
        public static final int[] attributeIds = new int[]{2130772064, 2130772065, 2130772066, 2130772067, 2130772068};

    }

}
