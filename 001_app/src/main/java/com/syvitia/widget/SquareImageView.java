/*
 * ImageView that measures with the width spec in both dimensions, so its height follows the width
 * constraint and ignores its own.
 */
package com.syvitia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width of 200px also becomes an exact height of 200px, which gives a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
