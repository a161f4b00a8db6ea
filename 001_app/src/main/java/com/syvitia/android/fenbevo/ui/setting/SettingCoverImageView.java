/*
 * Draws its image into an offscreen layer and then erases a strip along the bottom edge. The
 * eraser is a white rounded-rectangle mask painted with DST_OUT. The mask is as wide as the view
 * and 52dp tall, and its top edge sits one corner radius above the view's bottom. Because the
 * mask's top corners are rounded, image pixels survive in those two corner arcs. The mask is
 * cached behind a WeakReference and rebuilt when it is lost, recycled or no longer matches the
 * width.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.syvitia.imageshow.GlideImageView;

import com.syvitia.util2.ScreenUtil;

import java.lang.ref.WeakReference;

public class SettingCoverImageView extends GlideImageView {
    public SettingCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Paint mPaint;
    /**
     * The radius sets both the mask's corner rounding and the height of the erased strip.
     */
    public int mCornerRadius = ScreenUtil.dp2px(15);
    public WeakReference<Bitmap> mMask;

    /**
     * Uses the current width, so it is only called from onDraw after layout. A zero width makes
     * createBitmap throw, and onDraw's catch handles that.
     */
    public WeakReference<Bitmap> createMaskBitmap() {
        int w = getWidth();
        int h = ScreenUtil.dp2px(52);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        RectF bounds = new RectF(0, 0, w, h);
        canvas.drawRoundRect(bounds, mCornerRadius, mCornerRadius, paint);
        return new WeakReference<>(mask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Without a drawable there is nothing to mask, so default drawing is used.
        if (null == drawable) {
            super.onDraw(canvas);
            return;
        }

        try {
            // DST_OUT erases the image where the rounded mask is drawn
            if (null == mPaint) {
                mPaint = new Paint();
                mPaint.setFilterBitmap(false);
                PorterDuffXfermode duffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
                mPaint.setXfermode(duffXfermode);
            }
            int w = getWidth();
            int h = getHeight();
            // The offscreen layer makes DST_OUT erase only the image drawn here, not whatever lies
            // behind the view.
            int sc = canvas.saveLayer(0, 0, w, h, null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            // Applying the image matrix keeps the drawable placed as the ImageView's scale type
            // would place it.
            canvas.save();
            Matrix matrix = getImageMatrix();
            if (null != matrix) {
                canvas.concat(matrix);
            }
            drawable.draw(canvas);
            canvas.restore();

            try {
                Bitmap mask = null == mMask ? null : mMask.get();
                // Only the width is checked, because the mask height is fixed at 52dp.
                if (null == mask || mask.isRecycled() || mask.getWidth() != w) {
                    mMask = createMaskBitmap();
                    mask = mMask.get();
                }
                int bottom = h;
                if (null != mask) {
                    // Example: a 200px-tall view with a 45px radius draws the mask from y=155, so
                    // the bottom 45px are erased. The rest of the mask falls outside the layer and
                    // is clipped.
                    canvas.drawBitmap(mask, 0, bottom - mCornerRadius, mPaint);
                }
            } finally {
                // restoreToCount composites the layer back even if drawing the mask throws.
                canvas.restoreToCount(sc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cached mask keeps its old corners until it is rebuilt, and this setter does not call
     * invalidate.
     */
    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
    }
}
