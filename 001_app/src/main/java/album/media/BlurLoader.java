/*
 * Gives images a blurred look by shrinking a bitmap and then averaging it in square blocks,
 * caching the result under the image key with a "_blur" suffix. setBlurredImage feeds
 * getBlurredBitmap, which checks BitmapCache first. On a miss it shrinks the source by the radius
 * and passes it to blurBitmap for block averaging. A cached entry is returned for its key whatever
 * radius is asked for.
 */
package album.media;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

public class BlurLoader {

    /**
     * Does nothing when the view is null, the key is empty or the bitmap is null. An out-of-memory
     * error while blurring is logged and leaves the view unchanged.
     */
    public void setBlurredImage(ImageView imageView, String key, Bitmap bitmap, int radiusPx) {
        if(imageView == null || TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }
        try {
            Bitmap blurredBitmap = getBlurredBitmap(key, bitmap, MomentTextUtils.resolveBadgeType(radiusPx));
            if (blurredBitmap != null) {
                imageView.setImageBitmap(blurredBitmap);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the bitmap into span×span tiles, sets every pixel of a tile to the tile's
     * integer-averaged ARGB colour, and returns a new bitmap of the same size. radius must be
     * positive, or the tile counts divide by zero. Example: 25×20 with radius 10 gives full tiles
     * at x 0 and 10, a 5-wide column at x 20, and no bottom row.
     */
    public Bitmap blurBitmap(Bitmap bmp, int radius) {

        if (bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0 || bmp.isRecycled()) {
            return null;
        }

        int w = bmp.getWidth();
        int h = bmp.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        int span = radius;
        int blocksX = w / span;
        int blocksY = h / span;
        // Edge blocks are read packed with a stride of their own width and are never larger than
        // span in either direction, so they fit this buffer.
        int[] intArray = new int[span * span];

        for (int x = 0; x <= blocksX; x++) {
            for (int y = 0; y <= blocksY; y++) {
                int endX = span, endY = span;
                // flag records which edge case read the tile, so the write-back uses the same
                // width, height and stride: 1 is the right column, 2 the bottom row, 3 the
                // bottom-right corner and 0 a full tile.
                int flag = 0;

                if (x == blocksX && y != blocksY) {
                    flag = 1;
                    endY = span;
                    endX = w - x * span;
                    // A zero-width right column means the width divides evenly; breaking skips the
                    // whole column, since every y gives the same zero width.
                    if (endX == 0) {
                        break;
                    }
                    bmp.getPixels(intArray, 0, endX, x * span, y * span, endX, endY);
                } else if (x != blocksX && y == blocksY) {
                    flag = 2;
                    endX = span;
                    endY = h - y * span;
                    // A zero-height bottom row is always the last y, so this break only ends the
                    // current column.
                    if (endY == 0) {
                        break;
                    }
                    bmp.getPixels(intArray, 0, span, x * span, y * span, endX, endY);
                } else if (x == blocksX && y == blocksY) {
                    flag = 3;
                    endX = w - x * span;
                    endY = h - y * span;
                    if (endY == 0 || endX == 0) {
                        break;
                    }
                    bmp.getPixels(intArray, 0, endX, x * span, y * span, endX, endY);
                } else {
                    bmp.getPixels(intArray, 0, span, x * span, y * span, span, span);
                }

                int r = 0;
                int g = 0;
                int b = 0;
                int a = 0;
                // number of pixels read for this block
                int cou = endX * endY;

                for (int i = 0; i < cou; i++) {
                    r = r + Color.red(intArray[i]);
                    g = g + Color.green(intArray[i]);
                    b = b + Color.blue(intArray[i]);
                    a = a + Color.alpha(intArray[i]);
                }
                // Integer division truncates each channel: red values 10 and 11 average to 10.
                a /= cou;
                r /= cou;
                g /= cou;
                b /= cou;

                int color = Color.argb(a, r, g, b);
                for (int i = 0; i < cou; i++) {
                    intArray[i] = color;
                }

                if (1 == flag) {
                    bitmap.setPixels(intArray, 0, w - x * span, x * span, y * span, w - x * span, span);
                } else if (2 == flag) {
                    bitmap.setPixels(intArray, 0, span, x * span, y * span, span, h - y * span);
                } else if (3 == flag) {
                    bitmap.setPixels(intArray, 0, w - x * span, x * span, y * span, w - x * span, h - y * span);
                } else {
                    bitmap.setPixels(intArray, 0, span, x * span, y * span, span, span);
                }
            }
        }
        return bitmap;
    }

    /**
     * key serves only the cache; with an empty key there is no lookup.
     */
    public Bitmap getBlurredBitmap(String key, Bitmap bitmap, int radiusP){
        String blurKey = null;
        if(!TextUtils.isEmpty(key)) {
            blurKey = key + "_blur";
            Bitmap bitmapBlur = BitmapCache.getInstance().getBitmap(blurKey);
            if (bitmapBlur != null) {
                return bitmapBlur;
            }
        }
        int displayRadius = radiusP;
        int radius = displayRadius;
        if(radius <= 0){
            radius = 10;
        }
        // Shrinks by the radius without filtering, never below 1×1, then averages the shrunk image
        // in radius-sized tiles. Example: 400×300 at radius 10 becomes 40×30 and then 4×3 tiles of
        // 10×10. The returned bitmap stays 40×30, not the source size.
        Bitmap bitmapTemp = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / radius), Math.max(1, bitmap.getHeight() / radius), false);
        Bitmap blurredBitmap = blurBitmap(bitmapTemp, radius);
        BitmapCache.getInstance().putBitmap(blurKey, blurredBitmap);
        return blurredBitmap;
    }
}
