/*
 * Builds a small post block by inflating a layout into itself, then keeping references to its
 * container, image and text views. The container gets a rounded background whose 1dp border takes
 * its color from the current skin. Every constructor calls init() after the superclass
 * constructor, so the child fields are set before any other method can run.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.imageshow.GlideImageView;

import core.app.res.ColorRes;
import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.ui.helper.DrawableTinter;
import app.skin.core.SkinManager;
import com.syvitia.util2.ScreenUtil;

public class CommonPost2_4 extends LinearLayout {

    public GlideImageView iv;
    public LinearLayout llContainer;
    public TextView tvText;

    public CommonPost2_4(Context context) {
        super(context);
        init();
    }

    /**
     * The cast assumes the resource is a GradientDrawable; any other drawable type throws
     * ClassCastException here. The stroke width is 1dp converted to pixels, and the color is read
     * from the active skin at call time, so a later skin change does not recolor an existing view.
     */
    private GradientDrawable getGradientDrawable() {
        //为了修改边框颜色,不影响其它图片，我们需要给它一个mutate()
        GradientDrawable bg = (GradientDrawable) ((GradientDrawable) getContext().getResources().getDrawable(DrawableRes.background_post2_4)).mutate();
        bg.setStroke(ScreenUtil.dp2px(1.0F), SkinManager.getInstance().getColor(ColorRes.c11));
        return bg;
    }

    public final void init() {
        // Passing this as the root attaches the inflated children to this layout, which is what
        // lets the findViewById calls below find them; they would return null if run before this
        // line.
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_post2_4, this);

        llContainer = (LinearLayout) findViewById(IdRes.ll_post2_4);
        DrawableTinter.setBackground(llContainer, getGradientDrawable());
        iv = (GlideImageView) findViewById(IdRes.iv_post2_4);
        tvText = (TextView) findViewById(IdRes.tv_post2_4);

    }

    /**
     * The argument is a string resource id, not a number to display.
     */
    public void setText(int id) {
        tvText.setText(id);
    }

    public void setText(CharSequence text) {
        tvText.setText(text);
    }

    public CommonPost2_4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonPost2_4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    public CommonPost2_4(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }


}
