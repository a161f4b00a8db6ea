/*
 * Switches a full-page placeholder between an animated loading panel and a tips panel, showing
 * exactly one of the two at a time. The constructor finds the views and then calls showLoading, so
 * a new holder starts in the loading state. showTips stops the animation before it swaps the
 * panels.
 */
package com.belrito.newslibrary.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public final class LoadingHolder {
    LinearLayout loadingLayout;
    LinearLayout tipsLayout;

    private ImageView loadingIcon;
    private ImageView tipsIcon;
    private TextView tipsText;

    private Context context;

    public LoadingHolder(View view) {
        context = view.getContext();

        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        tipsLayout = (LinearLayout) view.findViewById(R.id.ll_tips);
        tipsIcon = (ImageView)view.findViewById(R.id.iv_tips_icon);
        tipsText = (TextView) view.findViewById(R.id.tv_empty_tips);
        loadingIcon =(ImageView)view.findViewById(R.id.iv_loading);
        showLoading();
    }

    /**
     * Casts the loading image's drawable to AnimationDrawable, so the iv_loading image must carry
     * a frame animation or this throws ClassCastException.
     */
    public final void showLoading() {
        ((AnimationDrawable)loadingIcon.getDrawable()).start();
        tipsLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public final void showTipsById(int strId) {
        showTips(context.getString(strId), false);
    }

    public final void showTips(CharSequence tips, boolean withTipsIcon) {
        ((AnimationDrawable)loadingIcon.getDrawable()).stop();
        tipsLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        tipsText.setText(tips);
        // The icon shows only when withTipsIcon is false and tips is non-empty; showTipsById
        // passes false, so any non-empty string gets the icon.
        if (withTipsIcon || TextUtils.isEmpty(tips)) {
            tipsIcon.setVisibility(View.GONE);
        } else {
            tipsIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener sits on the whole tips panel, so a tap anywhere on it fires, not only on the
     * text.
     */
    public final void setTipsClickListener(View.OnClickListener listener) {
        tipsLayout.setOnClickListener(listener);
    }
}
