/*
 * Pixelates a bitmap. It first shrinks the image to a seventh of its width and height without
 * filtering, then splits that smaller image into 7x7 blocks and fills each block with the average
 * of its pixels' channels. Blocks on the right and bottom edges are cut to the pixels that remain.
 * The returned bitmap has the shrunk size, and null comes back when the shrunk image is empty or
 * recycled.
 */
package com.syvitia.android.fenbevo.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class ImagePixelator {
    public static Bitmap pixelate(Bitmap bitmap, int pixel) {
        // E.g. a 100x70 input gives a 14x10 scaled image, 2 block columns and 1 block row.
        int width = bitmap.getWidth() / 7;
        int height = bitmap.getHeight() / 7;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        if (scaled == null || scaled.getWidth() == 0 || scaled.getHeight() == 0 || scaled.isRecycled()) {
            return null;
        }
        int scaledWidth = scaled.getWidth();
        int scaledHeight = scaled.getHeight();
        Bitmap pixelated = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        int blockColumns = scaledWidth / 7;
        int blockRows = scaledHeight / 7;
        // one 7x7 block of pixels
        int[] blockPixels = new int[49];
        // The loops run one past the full blocks (<=) to reach the partial blocks at the edges; in
        // the 14x10 example column 2 has 0 pixels left and breaks at once.
        for (int column = 0; column <= blockColumns; column++) {
            for (int row = 0; row <= blockRows; row++) {
                int edgeCase = 0;
                int length;
                // Right-edge column: the block is only scaledWidth - column*7 pixels wide. When that is 0,
                // the break ends this column.
                if (column == blockColumns && row != blockRows) {
                    int rightEdgeLength = (scaledWidth - (column * 7)) * 7;
                    if (rightEdgeLength == 0) {
                        break;
                    }
                    // Stride equals the read width, so the block's pixels are packed row after row
                    // into the first length entries of blockPixels.
                    scaled.getPixels(blockPixels, 0, scaledWidth - (column * 7), column * 7, row * 7, scaledWidth - (column * 7), 7);
                    edgeCase = 1;
                    length = rightEdgeLength;
                } else if (column != blockColumns && row == blockRows) {
                    // Bottom-edge row: the block is only scaledHeight - row*7 pixels tall.
                    edgeCase = 2;
                    // In the example, column 0 row 1 has 10 - 7 = 3 rows left, so 21 pixels are
                    // read.
                    length = (scaledHeight - (row * 7)) * 7;
                    if (length == 0) {
                        break;
                    }
                    scaled.getPixels(blockPixels, 0, 7, column * 7, row * 7, 7, scaledHeight - (row * 7));
                } else if (column == blockColumns && row == blockRows) {
                    edgeCase = 3;
                    length = (scaledWidth - (column * 7)) * (scaledHeight - (row * 7));
                    if (length == 0) {
                        break;
                    }
                    scaled.getPixels(blockPixels, 0, scaledWidth - (column * 7), column * 7, row * 7, scaledWidth - (column * 7), scaledHeight - (row * 7));
                } else {
                    scaled.getPixels(blockPixels, 0, 7, column * 7, row * 7, 7, 7);
                    length = 49;
                }
                // average the block and fill it with that color
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int alphaSum = 0;
                // Sums stay small, at most 49 * 255 per channel; the division truncates, so a
                // block averaging 127.6 red gets 127.
                for (int index = 0; index < length; index++) {
                    redSum += Color.red(blockPixels[index]);
                    greenSum += Color.green(blockPixels[index]);
                    blueSum += Color.blue(blockPixels[index]);
                    alphaSum += Color.alpha(blockPixels[index]);
                }
                int rgb = Color.rgb(redSum / length, greenSum / length, blueSum / length);
                // Alpha is averaged too, so transparency is blended across the block like the
                // colors.
                int argb = Color.argb(alphaSum / length, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
                for (int index = 0; index < length; index++) {
                    blockPixels[index] = argb;
                }
                // edgeCase records which edge case applied, so the write covers the same rectangle that
                // was read.
                if (edgeCase == 1) {
                    pixelated.setPixels(blockPixels, 0, scaledWidth - (column * 7), column * 7, row * 7, scaledWidth - (column * 7), 7);
                } else if (edgeCase == 2) {
                    pixelated.setPixels(blockPixels, 0, 7, column * 7, row * 7, 7, scaledHeight - (row * 7));
                } else if (edgeCase == 3) {
                    pixelated.setPixels(blockPixels, 0, scaledWidth - (column * 7), column * 7, row * 7, scaledWidth - (column * 7), scaledHeight - (row * 7));
                } else {
                    pixelated.setPixels(blockPixels, 0, 7, column * 7, row * 7, 7, 7);
                }
            }
        }
        return pixelated;
    }
}
