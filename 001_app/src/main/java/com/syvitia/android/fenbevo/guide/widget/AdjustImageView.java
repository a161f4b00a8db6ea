/*
 * Sizes an ImageView to follow its drawable's height-to-width ratio. Every image or background
 * setter refreshes the stored ratio after the superclass takes the new drawable. onMeasure then
 * derives one side from the other using that ratio, optionally capping the derived side at what
 * ImageView measured. adjustHeight picks which side is fixed, adjustMaxSize turns the cap on, and
 * CENTER_CROP views keep the plain ImageView size.
 */
package com.syvitia.android.fenbevo.guide.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdjustImageView extends ImageView {
    /**
     * Intrinsic height divided by intrinsic width, e.g. 0.5 for a 200 by 100 drawable; it is 0
     * until a drawable with nonzero width is seen.
     */
    private float aspectRatio;
    private boolean adjustHeight;
    private boolean adjustMaxSize;

    public AdjustImageView(Context context) {
            super(context);
            getImageSize();
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
            getImageSize();
    }

    public void setAdjustHeight(boolean adjustHeight) {
            this.adjustHeight = adjustHeight;
    }
    public void setAdjustMaxSize(boolean adjustMaxSize) {
        this.adjustMaxSize = adjustMaxSize;
    }

    private void getImageSize() {
            Drawable d = getDrawable();
            if (d != null) {
                    int w = d.getIntrinsicWidth();
                    // Held as a float so h / w is a float division: 100f / 200 gives 0.5, where
                    // int division would give 0.
                    float h = d.getIntrinsicHeight();
                    // A zero width or a null drawable leaves the previous ratio in place.
                    if (w!=0) {
                            aspectRatio = h / w;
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
    public void setBackground(Drawable drawable) {
            super.setBackground(drawable);
            getImageSize();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
            super.setImageBitmap(bitmap);
            getImageSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if(getScaleType() == ScaleType.CENTER_CROP) return;

            if (!adjustHeight) {
                    int width = getMeasuredWidth();
                    int height = computeHeightForWidth(width);
                    // Example: with ratio 0.5, no padding and a measured size of 300 by 120,
                    // height 150 exceeds 120. Height then becomes 120 and width becomes floor(120
                    // / 0.5) = 240.
                    if(adjustMaxSize) {
                        int heightMax = Math.min(height, getMeasuredHeight());
                        if(height != heightMax) {
                            height = heightMax;
                            width = computeWidthForHeight(height);
                        }
                    }
                    setMeasuredDimension(width, height);
            } else {
                    // Without a ratio, the size measured by ImageView is kept.
                    if (aspectRatio == 0) return;
                    int height = getMeasuredHeight();
                    int width = computeWidthForHeight(height);


                    if(adjustMaxSize) {
                        int widthMax = Math.min(width, getMeasuredWidth());
                        if(width != widthMax) {
                            width = widthMax;
                            height = computeHeightForWidth(width);
                        }
                    }
                    setMeasuredDimension(width, height);
            }
    }

    private int computeWidthForHeight(int height) {
            // Divides the height by the ratio, floors it, then adds horizontal padding; with ratio
            // 0.5, a height of 121 gives 242 plus padding.
            return (int)Math.floor(height / aspectRatio)+getPaddingLeft()+getPaddingRight();
    }

    private int computeHeightForWidth(int width) {
            return (int)Math.floor(width * aspectRatio)+getPaddingBottom()+getPaddingTop();
    }
}
