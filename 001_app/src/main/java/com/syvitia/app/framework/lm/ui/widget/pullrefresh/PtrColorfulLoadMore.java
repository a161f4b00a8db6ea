package com.syvitia.app.framework.lm.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import in.srain.cube.views.loadmore.LoadMoreFooterView;

/**
 * Default Footer
 *
 */
public class PtrColorfulLoadMore extends LoadMoreFooterView {

    public PtrColorfulLoadMore(Context context) {
        super(context);
    }

    public PtrColorfulLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrColorfulLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates the colorful footer layout into this view and binds stateText and loadingView to its state text
     * and loading views by id.
     */
    @Override
    protected final void onCreateFooterView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_colorful_ptr_footer, this);
        stateText = (TextView) findViewById(R.id.tv_ptr_load_more_state);
        loadingView = findViewById(R.id.pb_ptr_load_more_loading);
    }
}
