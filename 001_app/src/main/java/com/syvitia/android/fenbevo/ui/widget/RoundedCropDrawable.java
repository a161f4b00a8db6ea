/*
 * Draws a bitmap scaled to cover its bounds, centred, and cropped to a rounded rectangle.
 * onBoundsChange builds a shader matrix that scales the bitmap until both sides reach the bounds.
 * It then shifts the overflow so that equal amounts are cut from both sides. draw fills the bounds
 * with that shader.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedCropDrawable extends Drawable {
    protected final float cornerRadius;
    protected final RectF destRect = new RectF();

    protected final BitmapShader shader;
    protected final Paint paint;
    protected final RectF bitmapRect;

    public RoundedCropDrawable(Bitmap bitmap, int cornerRadius) {
        this.cornerRadius = cornerRadius;

        // CLAMP repeats the edge pixels wherever the shader samples outside the bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapRect = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        destRect.set(bounds);

        float bitmapWidth = bitmapRect.width();
        float bitmapHeight = bitmapRect.height();
        float boundsWidth = bounds.width();
        float boundsHeight = bounds.height();

        // A zero size would mean dividing by zero. destRect is already updated, but the shader
        // keeps its previous matrix.
        if (bitmapWidth == 0 || bitmapHeight == 0 || boundsWidth == 0 || boundsHeight == 0) return;

        float bitmapAspectRatio = bitmapWidth / bitmapHeight;
        float boundsAspectRatio = boundsWidth / boundsHeight;
        float xTranslate = 0;
        float yTranslate = 0;
        RectF scaledBitmapRect = new RectF();
        // Example: a 400x200 bitmap (ratio 2) in 100x100 bounds (ratio 1) scales to 200x100.
        // xTranslate is then -(200 - 100) / 2 = -50, which cuts 50 pixels from each side.
        if (bitmapAspectRatio > boundsAspectRatio) {
            scaledBitmapRect.set(0,0,boundsHeight * bitmapAspectRatio, boundsHeight);
            xTranslate = -(scaledBitmapRect.width() - boundsWidth) / 2f;

        } else {
            scaledBitmapRect.set(0,0,boundsWidth, bitmapHeight / bitmapWidth * boundsWidth);
            yTranslate = -(scaledBitmapRect.height() - boundsHeight) / 2f;
        }

        Matrix matrix = new Matrix();
        // Both rectangles have the bitmap's aspect ratio, so CENTER fits exactly and the matrix is
        // a plain scale applied before the translation.
        matrix.setRectToRect(bitmapRect, scaledBitmapRect, Matrix.ScaleToFit.CENTER);
        matrix.postTranslate(xTranslate, yTranslate);

        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(destRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
