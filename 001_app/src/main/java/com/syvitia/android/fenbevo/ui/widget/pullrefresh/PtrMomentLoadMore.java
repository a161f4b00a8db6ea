package com.syvitia.android.fenbevo.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import in.srain.cube.views.loadmore.LoadMoreFooterView;

public class PtrMomentLoadMore extends LoadMoreFooterView {

    public PtrMomentLoadMore(Context context) {
        super(context);
    }

    public PtrMomentLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrMomentLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the footer from layout_moment_ptr_footer and binds the inherited fields stateText and loadingView.
     * The layout must contain both ids or the fields end up null.
     */
    @Override
    protected final void onCreateFooterView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_moment_ptr_footer, this);
        stateText = (TextView) findViewById(R.id.tv_ptr_load_more_state);
        loadingView = findViewById(R.id.pb_ptr_load_more_loading);
    }
}
