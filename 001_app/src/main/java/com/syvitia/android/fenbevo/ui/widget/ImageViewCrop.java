/*
 * Scales its drawable uniformly through an image matrix so that it covers a crop area, then places
 * the overflow according to alignMode. The crop area is the explicit crop size, or the padded view
 * size on any axis set to 0. The matrix is recomputed on every frame change and layout. A drawable
 * with no intrinsic size is stretched with FIT_XY instead.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 *  显示不变形缩放图片，并裁剪显示部分区域
 */
public class ImageViewCrop extends ImageView {
    public ImageViewCrop(Context context) {
        super(context);
    }
    public ImageViewCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ImageViewCrop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 设置裁剪尺寸  */
    public final void setCropSize(int w, int h) {
        this.cropWidth = w;
        this.cropHeight = h;
    }

    /**
     * A value of 0 means the padded view dimension is used on that axis.
     */
    private int cropWidth;
    private int cropHeight;
    private int alignMode = 0;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateImageMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // This runs before the frame is applied, so any view-size values used here are the
        // previous ones; the onLayout pass recomputes with the new size.
        updateImageMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void updateImageMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            float dx = 0.0F;
            float dy = 0.0F;
            float scale = 0.0F;
            int dwidth = d.getIntrinsicWidth();
            int dheight = d.getIntrinsicHeight();

            if (dwidth <= 0 || dheight <= 0) {
                // We don't have a useful intrinsic size, set the
                // view's scale type to FIT_XY and return without
                // setting an image matrix.
                if (getScaleType() != ScaleType.FIT_XY) {
                    setScaleType(ScaleType.FIT_XY);
                }
                return;
            } else if (getScaleType() != ScaleType.MATRIX) {
                setScaleType(ScaleType.MATRIX);
            }

            Matrix matrix = getImageMatrix();
            int vwidth = cropWidth != 0 ? cropWidth : getWidth() - getPaddingLeft() - getPaddingRight();
            int vheight = cropHeight != 0 ? cropHeight : getHeight() - getPaddingTop() - getPaddingBottom();

            // Compares aspect ratios without dividing; this is true when the drawable is
            // relatively wider than the target, so height fills and width overflows. A 200x100
            // image in a 100x100 area gives 20000 > 10000 and scale 1. Any nonzero alignMode then
            // shifts it left by 50 to center it, while mode 0 keeps the left edge.
            if(dwidth * vheight > vwidth * dheight) {
                // pick height as base for scaling
                scale = (float) vheight / (float) dheight;
                if (alignMode != 0) {
                    dx = (vwidth - dwidth * scale) / 2;
                    dy = 0.0F;
                }
            } else {
                // pick width as base for scaling
                scale = (float) vwidth / (float) dwidth;
                // Here width fills and height overflows. A 100x200 image in 100x100 gets scale 1;
                // mode 1 moves it up 50, mode 2 moves it up 100 to show the bottom, and any other
                // mode keeps the top.
                if (alignMode == 1) {
                    dx = 0.0F;
                    dy = (vheight - dheight * scale) / 2;
                } else if (alignMode == 2) {
                    dx = 0.0F;
                    dy = vheight - dheight * scale;
                } else {
                    dx = 0.0F;
                    dy = 0.0F;
                }
            }
            matrix.setScale(scale, scale);
            if (dx != 0 || dy != 0) {
                matrix.postTranslate(dx, dy);
            }
            setImageMatrix(matrix);
        }
    }

    /** 0 上对齐；1 居中对齐; 2 下对齐，默认 上对齐 */
    public void setAlignMode(int mode) {
        this.alignMode = mode;
    }
}
