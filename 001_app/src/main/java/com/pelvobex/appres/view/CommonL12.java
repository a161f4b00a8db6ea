/*
 * A vertical settings row that inflates a title, a tips text and a switch, and exposes them as
 * public fields. Constructors given XML attributes run init() before parseAttributes(), so the
 * views exist when the title and tips are written. At runtime the setData methods replace the
 * title and hide the tips, the setDataTips methods show them, and setSwitchListener shows the
 * switch and connects its callback.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import core.ui.res.StyleableRes;

/**
 * 纵向排列，包含标题，描述，和Switch开关
 */
public class CommonL12 extends LinearLayout {
    public TextView titleView;
    public TextView tipsView;
    public SwitchCompat switchView;

    public CommonL12(Context context) {
        super(context);
        init();
    }

    /**
     * Has to run in this order, because parseAttributes writes into the views that init() looks
     * up.
     */
    public CommonL12(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        parseAttributes(context, attrs);
    }

    public CommonL12(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        parseAttributes(context, attrs);
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_l12, this);

        int leftRight = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int topBottom = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        // Relative padding, so start and end swap in right-to-left layouts.
        ViewCompat.setPaddingRelative(this, leftRight, topBottom, topBottom, topBottom);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = (TextView) findViewById(IdRes.tv_name);
        tipsView = (TextView) findViewById(IdRes.tv_tips);
        switchView = (SwitchCompat) findViewById(IdRes.sc_switch);
    }

    /**
     * Blank values keep the layout's defaults, and the tips view is shown only when a tips value
     * is present.
     */
    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.CommonL12);

        String title = ta.getString(StyleableRes.CommonL12_l12Text);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String tips = ta.getString(StyleableRes.CommonL12_l12Tips);
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        }

        // The TypedArray goes back to the system pool and must not be used after this.
        ta.recycle();
    }

    /**
     * Setting a title also hides tips left from an earlier call.
     */
    public void setData(String title) {
        titleView.setText(title);
        tipsView.setVisibility(View.GONE);
    }

    public void setData(int resId) {
        titleView.setText(resId);
        tipsView.setVisibility(View.GONE);
    }

    public void setDataTips(String tips) {
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(tips);
    }

    /**
     * LinkMovementMethod is needed for clickable spans in the text to react to taps; without it
     * they show as plain text.
     */
    public void setDataTips(SpannableString tips) {
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(tips);
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Connecting a listener is also what makes the switch visible.
     */
    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setVisibility(View.VISIBLE);
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * CompoundButton.setChecked calls a registered listener when the state changes, so a listener
     * set earlier also fires for changes made from code.
     */
    public void setRightSwitch(boolean open) {
        if (switchView != null) {
            switchView.setChecked(open);
        }
    }
}
