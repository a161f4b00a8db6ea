/*
 * Image view that scales its drawable through a matrix so it covers a target area with no gaps,
 * then shifts the overflow by an align mode. applyCropMatrix does all the work and runs on each
 * frame change and layout. It reads targetWidth, targetHeight and alignMode, so the setters take
 * effect at the next such pass.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvitia.imageshow.GlideImageView;

public class ImageViewCrop extends GlideImageView {
    public int targetWidth;
    public int targetHeight;
    /**
     * 0 keeps the left or top edge. 1 centers. 2 shows the bottom when the height overflows. Any
     * nonzero value centers width overflow.
     */
    public int alignMode = 0;

    public ImageViewCrop(Context context) {
        super(context);
    }

    public ImageViewCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewCrop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scales the drawable to cover the target size and offsets it according to the align mode.
     */
    public final void applyCropMatrix() {
        Drawable mDrawable = getDrawable();
        if (null == mDrawable) {
            return;
        }
        int dwidth = mDrawable.getIntrinsicWidth();
        int dheight = mDrawable.getIntrinsicHeight();

        // A size of zero or below gives no aspect ratio, so the drawable is stretched over the
        // view instead.
        if (dwidth <= 0 || dheight <= 0) {
            if (getScaleType() != ImageView.ScaleType.FIT_XY) {
                setScaleType(ImageView.ScaleType.FIT_XY);
            }
            return;
        }
        if (getScaleType() != ImageView.ScaleType.MATRIX) {
            setScaleType(ImageView.ScaleType.MATRIX);
        }
        Matrix mDrawMatrix = getImageMatrix();
        int viewWidth = targetWidth == 0 ? getWidth() - getPaddingLeft() - getPaddingRight() : targetWidth;
        int viewHeight = targetHeight == 0 ? getHeight() - getPaddingTop() - getPaddingBottom() : targetHeight;

        float scale = 1;
        float dx = 0, dy = 0;
        // Cross-multiplied aspect test, true when the drawable is relatively wider. A 200x100
        // drawable in a 100x100 area gives 20000 > 10000 and scale 1, and with a nonzero mode dx =
        // (100 - 200) * 0.5 = -50.
        if (dwidth * viewHeight > dheight * viewWidth) {
            scale = (float) viewHeight / (float) dheight;
            if (alignMode != 0) {
                dx = (viewWidth - dwidth * scale) * 0.5f;
            }
        } else {
            scale = (float) viewWidth / (float) dwidth;
            if (alignMode == 1) {
                dy = (viewHeight - dheight * scale) * 0.5f;
            } else if (alignMode == 2) {
                dy = viewHeight - dheight * scale;
            }
        }
        // setScale replaces what the matrix held, so repeated passes never stack earlier offsets.
        mDrawMatrix.setScale(scale, scale);
        if (dy != 0 || dx != 0) {
            mDrawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyCropMatrix();
    }

    public void setAlignMode(int alignMode) {
        this.alignMode = alignMode;
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        applyCropMatrix();
        return super.setFrame(l, t, r, b);
    }

    public void setTargetSize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
