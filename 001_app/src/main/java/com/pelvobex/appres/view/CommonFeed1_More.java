/*
 * A horizontal row aligned to its bottom edge, holding a tip text and an optional "more" image
 * button. init inflates the row into this view and binds both fields, so every setter can use them
 * right after construction. Callers set the tip from a string resource id or a plain string, and
 * control the button's visibility, listener, image and size through the other methods.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.PressedImageButton;

import com.syvitia.util2.ScreenUtil;
import core.res.app.IdRes;
import core.res.app.LayoutRes;

public class CommonFeed1_More extends LinearLayout {

    public TextView tipText;
    public PressedImageButton moreButton;

    public CommonFeed1_More(Context context) {
        super(context);
        init();
    }

    public CommonFeed1_More(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonFeed1_More(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonFeed1_More(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * true shows the button; false sets it to GONE, so it takes no space in the row; any listener
     * already set is kept.
     */
    public void setTipAndMoreVisibility(int tipId, boolean needMore) {
        tipText.setText(tipId);
        moreButton.setVisibility(needMore ? VISIBLE : GONE);

    }

    public void setTipAndMoreListener(int tipId, boolean needMore, OnClickListener l) {
        tipText.setText(tipId);
        moreButton.setVisibility(needMore ? VISIBLE : GONE);
        moreButton.setOnClickListener(l);
    }

    public void setMoreLayout(Drawable drawable, int gravity, int width, int height, int bottomMargin) {
        // The cast requires the button's layout parameters to be LinearLayout ones, which holds
        // when its parent in the inflated layout is a LinearLayout.
        LayoutParams layoutParams = (LayoutParams) moreButton.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        layoutParams.bottomMargin = bottomMargin;
        moreButton.setLayoutParams(layoutParams);
        // FIT_XY stretches the drawable to exactly the given width and height, even if its aspect
        // ratio differs.
        moreButton.setScaleType(ImageView.ScaleType.FIT_XY);
        moreButton.setImageDrawable(drawable);
        moreButton.requestLayout();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_feed1_more, this);
        // Top padding is 20dp, and children sit on the bottom edge of the row.
        setPadding(0, ScreenUtil.dp2px(20.0F), 0, 0);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);

        tipText = (TextView) findViewById(IdRes.tv_feed1_tip);
        moreButton = (PressedImageButton) findViewById(IdRes.iv_feed1_more);
    }

    public void setData(int tipId) {
        tipText.setText(tipId);
    }

    public void setData(String tip) {
        tipText.setText(tip);
    }

    public void setMoreDrawable(Drawable drawable) {
        // The parameters object is changed in place without setLayoutParams, so the requestLayout
        // call below is what applies the new size; a 48x48 px drawable makes the button 48x48 px.
        LayoutParams layoutParams = (LayoutParams) moreButton.getLayoutParams();
        layoutParams.width = drawable.getIntrinsicWidth();
        layoutParams.height = drawable.getIntrinsicHeight();
        moreButton.setImageDrawable(drawable);
        moreButton.requestLayout();
    }

    public void setMoreVisibility(int visibility) {
        moreButton.setVisibility(visibility);
    }

    public void setMoreListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }

}
