/*
 * Text-only variant of the recommendation row: init inflates its own layout into this
 * RelativeLayout and caches the children in public fields. Each of the three bind methods hides
 * the elite label and the unused one of the top and count labels, then fills the title and the
 * remaining label. Unlike the avatar version, nothing here changes the content layout's height,
 * and nameView, timeView and lineView are left to callers.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.ui.helper.DrawableTinter;

public class CommonRecommend2_2 extends RelativeLayout {
    public Context mContext;
    public TextView titleView;
    public TextView topView;
    public TextView eliteView;
    public RelativeLayout contentLayout;
    public TextView countView;
    public TextView nameView;
    public TextView timeView;
    public View lineView;

    public CommonRecommend2_2(Context context) {
        super(context);
        init(context);
    }

    public CommonRecommend2_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonRecommend2_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CommonRecommend2_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Called by every constructor; inflating with this as the root is what lets the findViewById
     * calls below find the layout's children.
     */
    public final void init(Context context) {
        mContext = context;

        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_recommend2_2, this);

        DrawableTinter.applySvg(this);

        contentLayout = (RelativeLayout) findViewById(IdRes.rl_recommend2_content);
        titleView = (TextView) findViewById(IdRes.tv_title);
        topView = (TextView) findViewById(IdRes.tv_top);
        eliteView = (TextView) findViewById(IdRes.tv_elite);
        countView = (TextView) findViewById(IdRes.tv_count);
        nameView = (TextView) findViewById(IdRes.tv_name);
        timeView = (TextView) findViewById(IdRes.tv_time);
        lineView = findViewById(IdRes.view_line);
    }

    /**
     * A null or empty title, checked by hand because it is a CharSequence, hides the title and
     * clears its old text. An empty topStr does the same for the top label.
     */
    public void bindTitleTop(CharSequence titleText, String topStr) {
        countView.setVisibility(GONE);
        eliteView.setVisibility(GONE);

        if (titleText != null && titleText.length() != 0) {
            titleView.setText(titleText);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setText("");
            titleView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(topStr)) {
            topView.setText("");
            topView.setVisibility(GONE);
        } else {
            topView.setText(topStr);
            topView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same as bindTitleTop, except that countStr is shown in countView and the top label is
     * hidden.
     */
    public void bindTitleCount(CharSequence titleText, String countStr) {
        topView.setVisibility(GONE);
        eliteView.setVisibility(GONE);

        if (titleText != null && titleText.length() != 0) {
            titleView.setText(titleText);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setText("");
            titleView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(countStr)) {
            countView.setText("");
            countView.setVisibility(GONE);
        } else {
            countView.setText(countStr);
            countView.setVisibility(VISIBLE);
        }
    }

    /**
     * String variant of bindTitleCount: text goes to countView, and both inputs are checked with
     * TextUtils.isEmpty.
     */
    public void bindTexts(String title, String text) {
        topView.setVisibility(GONE);
        eliteView.setVisibility(GONE);

        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(text)) {
            countView.setText("");
            countView.setVisibility(GONE);
        } else {
            countView.setText(text);
            countView.setVisibility(VISIBLE);
        }
    }


}
