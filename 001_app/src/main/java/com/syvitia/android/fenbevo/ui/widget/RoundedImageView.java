/*
 * An ImageView that draws itself into an offscreen bitmap on every draw, erases the top-left and
 * top-right corners along quarter-circle arcs, and copies the result to the real canvas. The
 * corner radii start at 3 and are converted to pixels by ScreenUtil.dpToPx in initPaints. When the
 * scale type is not CENTER_CROP, the width comes from the spec and the height follows from the
 * image's height-to-width ratio. That ratio is recomputed whenever the image or background is set.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.util2.ScreenUtil;

public class RoundedImageView extends ImageView {
    private Paint paint;
    private Paint layerPaint;
    /**
     * These values are in dp until initPaints replaces them with pixels.
     */
    private int cornerRadiusX = 3;
    private int cornerRadiusY = 3;

    /**
     * Intrinsic height divided by intrinsic width. It stays 0 until a drawable with a non-zero
     * width is seen.
     */
    private float aspectRatio;

    public RoundedImageView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        cornerRadiusX = ScreenUtil.dpToPx(cornerRadiusX);
        cornerRadiusY = ScreenUtil.dpToPx(cornerRadiusY);

        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        // DST_OUT erases the destination wherever this paint draws, whatever its colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);

        getImageSize();

    }

    @Override
    public void draw(Canvas canvas) {
		/*
		 * Draw the view into an offscreen bitmap of the same size, so that its
		 * top corners can be cut out.
		 */

        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // A new bitmap for each draw holds the whole view output, so the corner paths erase pixels
        // from it alone and not from the shared canvas.
        Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);

        super.draw(maskCanvas);


		/*
		 * Top-left corner: a path along the two edges, closed by a 90 degree
		 * arc. The paint uses PorterDuff.Mode.DST_OUT, so the area covered by
		 * the path becomes transparent.
		 */
        Path corner = new Path();
        corner.moveTo(0, cornerRadiusY);
        corner.lineTo(0, 0);
        corner.lineTo(cornerRadiusX, 0);
        corner.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2),
                -90, -90);
        corner.close();
        maskCanvas.drawPath(corner, paint);
		/*
		 * Top-right corner, cut out the same way.
		 */
        Path cornerRight = new Path();
        cornerRight.moveTo(getWidth(), cornerRadiusY);
        cornerRight.lineTo(getWidth(), 0);
        cornerRight.lineTo(getWidth() - cornerRadiusX, 0);
        cornerRight.arcTo(
                new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2),
                -90, 90);
        cornerRight.close();
        maskCanvas.drawPath(cornerRight, paint);

		/*
		 * Draw the result to the original canvas and free the offscreen bitmap.
		 */
        canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, layerPaint);

        // The bitmap is recycled right after it is copied, since nothing uses it after this draw.
        maskBitmap.recycle();
    }

    private void getImageSize() {
        Drawable drawable = getDrawable();
        if (drawable != null) {

            int intrinsicWidth = drawable.getIntrinsicWidth();
            // Held as a float so the division below is not integer division. For example, 300x150
            // gives a ratio of 0.5.
            float intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicWidth != 0) {
                this.aspectRatio = intrinsicHeight / intrinsicWidth;
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        getImageSize();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        getImageSize();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        getImageSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/*
		 * Unless center-cropped, the height follows the width at the image's
		 * aspect ratio, plus vertical padding.
		 */
        if (getScaleType() != ScaleType.CENTER_CROP) {
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 300 px wide spec with aspectRatio 0.5 and 10 px of top and bottom padding
            // measures 300 by 150 + 20 = 170. The spec mode is ignored here.
            final int height = (int) Math.floor(width * aspectRatio) + getPaddingBottom() + getPaddingTop();
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }



}
