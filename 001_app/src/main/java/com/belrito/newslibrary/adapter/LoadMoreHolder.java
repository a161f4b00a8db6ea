/*
 * Drives the footer row of a paged list between two states, loading and no more data, over views
 * looked up once in the constructor. Both states apply the same gray background and text color, so
 * either can follow the other in any order. They differ only in the tip string and in whether the
 * progress bar shows.
 */
package com.belrito.newslibrary.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public final class LoadMoreHolder {
    FrameLayout container;
    TextView tipsText;
    ProgressBar progressBar;

    private Context context;

    public LoadMoreHolder(View view) {
        context = view.getContext();

        container = (FrameLayout) view.findViewById(R.id.fl_wait_container);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        progressBar = (ProgressBar) view.findViewById(R.id.process_bar);
    }

    /** 显示"正在载入" */
    public final void showLoading() {
        String tips = context.getString(R.string.pm_loading);
        progressBar.setVisibility(View.VISIBLE);
        tipsText.setText(tips);

        container.setBackgroundResource(R.color.pm_background_color_gray);
        tipsText.setTextColor(ContextCompat.getColor(context,
                R.color.pm_main_load_more_text_color));
    }

    /** 显示“无更多” */
    public final void showNoMore() {
        String tips = context.getString(R.string.pm_no_more_tips);
        // The bar is GONE rather than INVISIBLE, so it takes no space in the row and the tip text
        // stands alone.
        progressBar.setVisibility(View.GONE);
        tipsText.setText(tips);

        container.setBackgroundResource(R.color.pm_background_color_gray);
        tipsText.setTextColor(ContextCompat.getColor(context,
                R.color.pm_main_load_more_text_color));
    }
}
