/*
 * Loading indicator panel that starts hidden and spins its image with a linear rotation while
 * shown. show and hide switch visibility and the animation together, and setting the prompt text
 * shows the panel. Child views and the animation are found only in onFinishInflate, so the methods
 * need the view inflated from a layout with those child ids.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class LoadingRotateView extends LinearLayout {

    public LoadingRotateView(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingRotateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
    }

    public LoadingRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private Context context;
    private ImageView loadingImage;
    private TextView rotateText;
    private TextView promptText;
    private Animation rotateAnimation;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingImage = (ImageView) findViewById(R.id.loadingview_loading_img);
        rotateText = (TextView) findViewById(R.id.loadingview_rotate_txt);
        promptText = (TextView) findViewById(R.id.loadingview_prompt_txt);
        // 设置动画
        rotateAnimation = AnimationUtils.loadAnimation(context,
                R.anim.anim_rotate);
        // Linear interpolation keeps the spin at a constant speed, with no easing at each repeat.
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);

        setVisibility(GONE);
    }

    public final void show() {
        setVisibility(VISIBLE);
        if (rotateAnimation != null) {
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    public final void hide() {
        setVisibility(GONE);
        loadingImage.clearAnimation();
    }

    public void setPromptTxt(String text) {
        promptText.setText(text);
        // isShown is also false when an ancestor is hidden, so show() may restart the rotation
        // even while this view itself is visible.
        if (!isShown()) {
            show();
        }
    }

    public void setRotateTxt(String text) {
        rotateText.setText(text);
    }

}
