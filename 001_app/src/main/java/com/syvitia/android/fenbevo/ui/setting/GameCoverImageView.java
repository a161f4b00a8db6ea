/*
 * Draws its image into an offscreen layer sized to the parent's layout params, shifted left or
 * right according to the screen width. A white rounded-rectangle mask, drawn with DST_OUT, then
 * erases a band near the bottom edge. The mask is cached behind a WeakReference and rebuilt when
 * it has been collected or recycled. Any drawing error restores the canvas and is logged instead
 * of thrown.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.syvitia.imageshow.GlideImageView;

import com.syvitia.util2.ScreenUtil;

import java.lang.ref.WeakReference;

public class GameCoverImageView extends GlideImageView {

    /**
     * Sets the height of the mask band. At 0, no erasing is done.
     */
    public int           roundDiameter = ScreenUtil.dp2px(52.0F);
    public int           mCornerRadius = ScreenUtil.dp2px(0.0F);
    public int           screenWidth   = ScreenUtil.getScreenWidth();
    public Paint         mPaint;
    public WeakReference<Bitmap> mMask;

    public GameCoverImageView(Context context) {
        super(context);
    }

    public GameCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WeakReference<Bitmap> createMask() {
        int w = getWidth();
        int h = roundDiameter;
        // Spans the view's full width. Its height is roundDiameter, not the view height.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
        c.drawRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, paint);
        return new WeakReference<>(b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        int sc = -1;
        try {
            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setFilterBitmap(false);
                // DST_OUT clears the layer wherever the mask is opaque, so the white shape becomes
                // a transparent cut-out.
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
                mPaint.setXfermode(xfermode);
            }
            ViewGroup.LayoutParams parentLayoutParams = ((ViewGroup)getParent()).getLayoutParams();
            int w = parentLayoutParams.width;
            int h = parentLayoutParams.height;
            // MATCH_PARENT and WRAP_CONTENT are negative, so a parent without a fixed pixel width
            // gets the plain draw with no cut-out.
            if (w <= 0) {
                super.onDraw(canvas);
                return;
            }
            sc = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);

            // Center the drawable horizontally relative to the screen width
            int left = (w - screenWidth) / 2;
            drawable.setBounds(-left, 0, w - left, h);

            drawable.draw(canvas);
            if (roundDiameter != 0) {
                Bitmap mask = mMask == null ? null : mMask.get();
                // A weakly held mask may be collected between frames, so it is rebuilt until a
                // usable bitmap is in hand.
                while (mask == null || mask.isRecycled()) {
                    mMask = createMask();
                    mask = mMask.get();
                }
                // The mask's top sits mCornerRadius above the layer's bottom edge.
                canvas.drawBitmap(mask, 0, h - mCornerRadius, mPaint);
            }
            canvas.restoreToCount(sc);
        } catch (Exception ex) {
            // sc stays -1 if saveLayer was not reached, so no restore is attempted in that case.
            if (sc >= 0) {
                canvas.restoreToCount(sc);
            }
            ex.printStackTrace();
        }
    }

    public void setCornerRadius(int diameter) {
        // This value is used both as the mask's corner radius and as the mask's offset from the
        // bottom.
        this.mCornerRadius = diameter;
    }

    public void setRoundDiameter(int roundDiameter) {
        this.roundDiameter = roundDiameter;
    }
}
