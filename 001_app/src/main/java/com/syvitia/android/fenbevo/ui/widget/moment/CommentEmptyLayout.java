/*
 * Fills itself with the inflated empty-comment layout and starts GONE, so callers must make it
 * visible.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitia.android.pelvobex.R;

/**
 * 评论空数据布局
 */
public class CommentEmptyLayout extends LinearLayout {

    public CommentEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentEmptyLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout root's own params are replaced by the
        // MATCH_PARENT params below.
        View viewMain = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_empty, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(viewMain, layoutParams);
        setVisibility(GONE);
    }
}
