/*
 * A LinearLayout that holds a size-change listener set through its setter; every constructor and
 * onSizeChanged pass straight through to LinearLayout.
 */
package com.syvitia.android.fenbevo.guide.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    private OnSizeChangedListener sizeChangedListener;
    public interface OnSizeChangedListener {
    }
    public void setOnSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public CustomLinearLayout(Context context) {
        super(context);
    }
    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Marked for API 11, where the three-argument LinearLayout constructor became available.
     */
    @TargetApi(11)
    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
