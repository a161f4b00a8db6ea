package com.syvitia.android.fenbevo.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class ImagePixelator {
    /**
     * The result is a new bitmap at one seventh of the input size, split into 7x7 blocks that are
     * each filled with their average color.
     */
    public static Bitmap pixelate(Bitmap bitmap, int pixel) {
        // Integer division: a 700x490 input scales to 100x70.
        int width = bitmap.getWidth() / 7;
        int height = bitmap.getHeight() / 7;
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // Null comes back when the scaled bitmap is missing, empty or recycled.
        if (createScaledBitmap == null || createScaledBitmap.getWidth() == 0 || createScaledBitmap.getHeight() == 0 || createScaledBitmap.isRecycled()) {
            return null;
        }
        int width2 = createScaledBitmap.getWidth();
        int height2 = createScaledBitmap.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
        // Number of full blocks across and down. The loops run to <= so they also reach a partial
        // block at the right and bottom edges. For 100x70 this gives 14 full columns plus a 2 px
        // wide remainder.
        int i = width2 / 7;
        int i2 = height2 / 7;
        // one 7x7 block of pixels
        int[] iArr = new int[49];
        for (int i3 = 0; i3 <= i; i3++) {
            for (int i4 = 0; i4 <= i2; i4++) {
                int i5 = 0;
                int length;
                // Right-edge column: the block is only width2 - i3*7 pixels wide. When that is 0,
                // the break ends this column.
                if (i3 == i && i4 != i2) {
                    int i6 = (width2 - (i3 * 7)) * 7;
                    if (i6 == 0) {
                        break;
                    }
                    createScaledBitmap.getPixels(iArr, 0, width2 - (i3 * 7), i3 * 7, i4 * 7, width2 - (i3 * 7), 7);
                    i5 = 1;
                    length = i6;
                } else if (i3 != i && i4 == i2) {
                    // Bottom-edge row: the block is only height2 - i4*7 pixels tall.
                    i5 = 2;
                    length = (height2 - (i4 * 7)) * 7;
                    if (length == 0) {
                        break;
                    }
                    createScaledBitmap.getPixels(iArr, 0, 7, i3 * 7, i4 * 7, 7, height2 - (i4 * 7));
                } else if (i3 == i && i4 == i2) {
                    // Bottom-right corner: both sides are remainders.
                    i5 = 3;
                    length = (width2 - (i3 * 7)) * (height2 - (i4 * 7));
                    if (length == 0) {
                        break;
                    }
                    createScaledBitmap.getPixels(iArr, 0, width2 - (i3 * 7), i3 * 7, i4 * 7, width2 - (i3 * 7), height2 - (i4 * 7));
                } else {
                    createScaledBitmap.getPixels(iArr, 0, 7, i3 * 7, i4 * 7, 7, 7);
                    length = 49;
                }
                // average the block and fill it with that color
                int i7 = 0;
                int i8 = 0;
                int i9 = 0;
                int i10 = 0;
                // Only the first length entries of the buffer belong to this block.
                for (int i11 = 0; i11 < length; i11++) {
                    i7 += Color.red(iArr[i11]);
                    i8 += Color.green(iArr[i11]);
                    i9 += Color.blue(iArr[i11]);
                    i10 += Color.alpha(iArr[i11]);
                }
                // Averages are truncated by integer division.
                int rgb = Color.rgb(i7 / length, i8 / length, i9 / length);
                int argb = Color.argb(i10 / length, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
                for (int i12 = 0; i12 < length; i12++) {
                    iArr[i12] = argb;
                }
                // i5 records which edge case applied, so the write covers the same rectangle that
                // was read.
                if (i5 == 1) {
                    createBitmap.setPixels(iArr, 0, width2 - (i3 * 7), i3 * 7, i4 * 7, width2 - (i3 * 7), 7);
                } else if (i5 == 2) {
                    createBitmap.setPixels(iArr, 0, 7, i3 * 7, i4 * 7, 7, height2 - (i4 * 7));
                } else if (i5 == 3) {
                    createBitmap.setPixels(iArr, 0, width2 - (i3 * 7), i3 * 7, i4 * 7, width2 - (i3 * 7), height2 - (i4 * 7));
                } else {
                    createBitmap.setPixels(iArr, 0, 7, i3 * 7, i4 * 7, 7, 7);
                }
            }
        }
        return createBitmap;
    }
}
