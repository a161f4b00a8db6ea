/*
 * Shows a footer with a tip text and a loading indicator whose animation runs only while the
 * footer is visible. show() makes the view visible and starts an animation built lazily from the
 * indicator's drawable on first use; hide() makes it GONE and cancels that animation if one
 * exists. Every constructor inflates the layout and sets padding through init().
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.PressedImageButton;

import lib.appres.res.RDimen;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.ui.util.AnimationHelper;
import com.syvitia.util2.ScreenUtil;

public class CommonPost3_2 extends LinearLayout {

    public PressedImageButton ivLoading;
    public Animation mAnimation;
    public TextView tvTip;

    public TextView getTv() {
        return tvTip;
    }


    public CommonPost3_2(Context context) {
        super(context);
        init();
    }

    public PressedImageButton getmViewProgress() {
        return ivLoading;
    }


    /**
     * Safe to call before show(): mAnimation is still null then, so only the visibility changes.
     */
    public void hide() {
        setVisibility(GONE);
        if (mAnimation != null) {
            mAnimation.cancel();
        }

    }


    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_post3_2, this);

        // Used as both the start and end padding; top and bottom padding are fixed at 6dp and
        // 20dp. Relative padding swaps start and end in right-to-left layouts.
        int with = getResources().getDimensionPixelOffset(RDimen.common_left_right_margin);

        ViewCompat.setPaddingRelative(this, with, ScreenUtil.dp2px(6.0F), with, ScreenUtil.dp2px(20.0F));
        tvTip = (TextView) findViewById(IdRes.tv_post3_2_tip);
        ivLoading = (PressedImageButton) findViewById(IdRes.post3_2_loading_processBar);
    }

    public void setText(int id) {
        tvTip.setText(id);
    }

    public void show() {
        setVisibility(VISIBLE);
        // If the layout has no view with that id, show() only changes the visibility and starts no
        // animation.
        if (ivLoading == null) {
            return;
        }
        // The animation is created once from the drawable present at the first show(); later
        // changes to the button's drawable are not picked up.
        if (mAnimation == null) {
            mAnimation = AnimationHelper.createDrawableAnimation(ivLoading.getDrawable());
        }
        ivLoading.startAnimation(mAnimation);
    }

    public CommonPost3_2(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CommonPost3_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }


    public CommonPost3_2(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();

    }
}
