/*
 * A LinearLayout that caps its own height. The cap is computed once at construction, from two
 * optional XML attributes: a fixed dimension and a fraction of the display height. Every height
 * measure spec is clamped to that cap before normal LinearLayout measurement. readAttributes must
 * run before init, because init reads the values it sets.
 */
package com.syvitia.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.widget.internal.Styleables;

/**
 * 可限制最大高度的LinearLayout<br/>
 * 支持 maxHeightRatio 和 maxHeightDimen 属性<br/>
 * 最大高度取 maxHeightDimen 与 maxHeightRatio * 屏幕高度 中的较小值，maxHeightDimen 未设置时取后者
 */
public class MaxHeightView extends LinearLayout {
    // 最大高度占总高度比例 如果不设置 默认为0.6
    public float maxHeightRatio = 0.6f;
    // 动态最大高度
    public float maxHeight = 0;

    public MaxHeightView(Context context) {
        super(context);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        init();
    }

    /**
     * With no positive fixed dimension, the cap is ratio times display height; otherwise it is the
     * smaller of the two. For example, 500px, 0.6 and a 2000px display give min(500, 1200) = 500.
     */
    public final void init() {
        if (maxHeight <= 0) {
            maxHeight = maxHeightRatio * getDisplayHeight(getContext());
        } else {
            maxHeight = Math.min(maxHeight, maxHeightRatio * getDisplayHeight(getContext()));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // All three mode checks behave alike: a size above the cap is replaced by the cap
        // truncated to int, and the mode is kept. For example, AT_MOST 1500 with cap 1200.6
        // becomes AT_MOST 1200.
        if (specMode == MeasureSpec.EXACTLY && !(specSize <= maxHeight)) {
            specSize = (int)maxHeight;
        }
        if (specMode == MeasureSpec.UNSPECIFIED && !(specSize <= maxHeight)) {
            specSize = (int)maxHeight;
        }
        if (specMode == MeasureSpec.AT_MOST && !(specSize <= maxHeight)) {
            specSize = (int)maxHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
    }
    
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.MaxHeightView);

        // Missing attributes fall back to a ratio of 0.6 and a dimension of 0, and init treats 0
        // as "no fixed cap".
        maxHeightRatio = a.getFloat(Styleables.MaxHeightView_maxHeightRatio, 0.6f);
        maxHeight = a.getDimension(Styleables.MaxHeightView_maxHeightDimen, 0);

        a.recycle();
    }

    public final int getDisplayHeight(Context context) {
        // Uses the default display's full pixel height, not the window's or the parent's height.
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getHeight();
    }
}
