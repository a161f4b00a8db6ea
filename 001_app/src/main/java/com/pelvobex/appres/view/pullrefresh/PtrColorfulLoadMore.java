package com.pelvobex.appres.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import core.res.app.IdRes;
import core.res.app.LayoutRes;

import in.srain.cube.views.loadmore.LoadMoreFooterView;

/**
 * 在加载更多时响应的布局
 */
public class PtrColorfulLoadMore extends LoadMoreFooterView {
    public PtrColorfulLoadMore(Context context) {
        super(context);
    }

    public PtrColorfulLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrColorfulLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the colorful footer layout into this view. The layout must contain both ids below,
     * or stateText and loadingView end up null.
     */
    @Override
    protected void onCreateFooterView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_colorful_ptr_footer, this);

        stateText = (TextView) findViewById(IdRes.tv_ptr_load_more_state);
        loadingView = findViewById(IdRes.pb_ptr_load_more_loading);
    }
}
