/*
 * Image view whose measured height is its width times the drawable's height-to-width ratio, plus
 * vertical padding. CENTER_CROP views measure normally instead. The ratio is refreshed after each
 * image or background setter and in both constructors.
 */
package com.syvitia.android.fenbevo.guide.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 保持宽高比
 */
public class AdjustHeightImageView extends ImageView {

    /**
     * Stays 0 until a drawable with nonzero intrinsic width is seen, and while 0 the measured
     * height is padding only. A null drawable or zero width leaves the previous ratio.
     */
    private float aspectRatio;

    public AdjustHeightImageView(Context context) {
        super(context);

        getImageSize();
    }

    public AdjustHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getImageSize();
    }

    /**
     * Reads only getDrawable(), so setBackground recomputes from the current image, not from the
     * background.
     */
    private void getImageSize() {
        Drawable d = getDrawable();
        if (d != null) {
            int imageWidth = d.getIntrinsicWidth();
            // Stored as float so the division below is not integer division. A 400×200 image gives
            // a ratio of 0.5.
            float imageHeight = d.getIntrinsicHeight();
            if (imageWidth != 0) {
                aspectRatio = imageHeight / imageWidth;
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
        if (getScaleType() != ScaleType.CENTER_CROP) {
            //Determine how to resize the width and height
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.floor(width * aspectRatio);
            setMeasuredDimension(width, height + getPaddingBottom() + getPaddingTop());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
