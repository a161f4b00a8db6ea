/*
 * Works out the rectangle a w0 by h0 source takes up inside a w by h box. It shrinks the source
 * evenly until both sides fit, never enlarges it, and centers it. fitRect and fitBitmapToView only
 * pass their sizes on to computeFitRect.
 */
package cropper.geometry;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class AspectFit {
    public static Rect fitRect(int srcW, int srcH, int dstW, int dstH) {
        return computeFitRect(srcW, srcH, dstW, dstH);
    }

    /**
     * An axis gets a shrink ratio only if the source overflows it, and the smaller ratio wins.
     * Example: 400x200 into 200x200 gives a width ratio of 0.5 and no height ratio, so the result
     * is 200x100 with top = 50, which is Rect(0, 50, 200, 150).
     */
    public static Rect computeFitRect(int w0, int h0, int w, int h) {
        double fillAll = Double.POSITIVE_INFINITY;
        double fillHorizontal = Double.POSITIVE_INFINITY;

        if (w < w0) fillAll = w / (double) w0;
        if (h < h0) fillHorizontal = h / (double) h0;

        double scaledWidth;
        double scaledHeight;

        // The source fits on both axes, so it keeps its own size.
        if ((fillAll == Double.POSITIVE_INFINITY) && (fillHorizontal == Double.POSITIVE_INFINITY)) {
            scaledHeight = h0;
            scaledWidth = w0;
        } else if (fillAll <= fillHorizontal) {
            scaledWidth = w;
            scaledHeight = scaledWidth * h0 / w0;
        } else {
            scaledHeight = h;
            scaledWidth = scaledHeight * w0 / h0;
        }

        // Центрируем
        int left = 0;
        int top = 0;

        if (scaledWidth == w) {
            // вписалось по ширине -> свободное место по высоте
            top = (int) Math.round((h - scaledHeight) / 2.0);
        } else if (scaledHeight == h) {
            // вписалось по высоте -> свободное место по ширине
            left = (int) Math.round((w - scaledWidth) / 2.0);
        } else {
            // не совпало ни по ширине, ни по высоте -> центрируем по обеим осям
            left = (int) Math.round((w - scaledWidth) / 2.0);
            top = (int) Math.round((h - scaledHeight) / 2.0);
        }

        // Rounding up means the rect is never smaller than the fractional scaled size.
        int fitW = (int) Math.ceil(scaledWidth);
        int fitH = (int) Math.ceil(scaledHeight);

        return new Rect(left, top, left + fitW, top + fitH);
    }

    public static Rect fitBitmapToView(Bitmap bitmap, View view) {
        return computeFitRect(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
    }
}
