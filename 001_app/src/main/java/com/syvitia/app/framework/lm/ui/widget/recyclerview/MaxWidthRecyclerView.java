package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.syvitia.util2.ScreenUtil;

/**
 * 最大宽度RecyclerView
 */
public class MaxWidthRecyclerView extends WrapRecyclerView {
    /**
     * Caps the list's width while leaving its height to the incoming spec.
     */
    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 宽度最多为屏幕宽度减250
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth() - 250, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
