/*
 * A horizontal list row that inflates a title, an optional tips text, a right arrow and a red dot,
 * and exposes them as public fields. Constructors that receive XML attributes run init() and then
 * parseAttributes(), because the attributes are written into views that only exist after
 * inflation. Afterwards callers set the texts through the setData and setTitleAndTips families,
 * which show or hide the tips view depending on whether a value was given.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.util2.ScreenUtil;
import core.lib.theme.base.manager.ImageLoader2;
import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import core.ui.res.StyleableRes;
import app.ui.helper.DrawableTinter;

/**
 * 左边为文本+Tips
 */
public class CommonL11 extends LinearLayout {
    public TextView titleView;
    public TextView tipsView;
    public ImageView arrowView;
    public ImageView redDotView;

    /**
     * Without attributes nothing is parsed, so the arrow and tips keep whatever visibility the
     * inflated layout gives them.
     */
    public CommonL11(Context context) {
        super(context);
        init();
    }

    public CommonL11(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Has to follow init(); parseAttributes writes into the views it looks up.
        parseAttributes(context, attrs);
    }

    public CommonL11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        parseAttributes(context, attrs);
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_l11, this);

        int leftRight = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int topBottom = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        // Relative padding, so start and end swap in right-to-left layouts.
        ViewCompat.setPaddingRelative(this, leftRight, topBottom, topBottom, topBottom);

        DrawableTinter.applyStyle(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = (TextView) findViewById(IdRes.tv_name);
        tipsView = (TextView) findViewById(IdRes.tv_tips);
        arrowView = (ImageView) findViewById(IdRes.iv_right_arrow);
        redDotView = (ImageView)findViewById(IdRes.iv_red);
    }

    /**
     * An empty or missing title keeps the layout's text, and tips are shown only when non-empty.
     * The arrow shows unless the attribute is set to false.
     */
    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.CommonL11);

        String title = ta.getString(StyleableRes.CommonL11_l11Text);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String tips = ta.getString(StyleableRes.CommonL11_l11Tips);
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        }

        boolean showArrow = ta.getBoolean(StyleableRes.CommonL11_isShowArrow, true);
        arrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);

        // Returns the TypedArray to the system pool; it must not be read after this call.
        ta.recycle();
    }

    public void setRightArrowVisibility(int visibility){
        arrowView.setVisibility(visibility);
    }
    public void setRedVisibility(int visibility){
        redDotView.setVisibility(visibility);
    }
    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so a 24dp square is set
     * first, with a 10dp gap to the text.
     */
    public void setTitleIcon(int iconId, int iconGroup) {
        int newWidth = ScreenUtil.dp2px(24.0F);
        Drawable drawable = ImageLoader2.getInstance().getSkinDrawable(iconId, iconGroup);
        drawable.setBounds(0, 0, newWidth, newWidth);
        titleView.setCompoundDrawables(drawable, null,
                null, null);
        titleView.setCompoundDrawablePadding(ScreenUtil.dp2px(10.0F));
    }
    /**
     * Returns the tips view's text even while that view is hidden.
     */
    public String getDataTips() {
        return tipsView.getText().toString();
    }
    /**
     * An empty or null tips string hides the tips view; otherwise it is shown with the text.
     */
    public void setTitleAndTips(String titleStr,String tipsStr){
        titleView.setText(titleStr);
        if (TextUtils.isEmpty(tipsStr)) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(tipsStr);
        }
    }
    /**
     * A resource id of 0 means there is no tip, and the tips view is hidden.
     */
    public void setTitleAndTipsRes(int titleRes,int tipsRes){
        titleView.setText(titleRes);
        if (tipsRes==0) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(tipsRes);
        }
    }


    /**
     * Setting only a title also hides any tips left from an earlier call.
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

    public void setDataTips(int resId) {
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(resId);
    }

    /**
     * The argument is a colour resource id; ImageLoader2 resolves it into the colour value that is
     * applied.
     */
    public void setTipColor(int res) {
        int color = ImageLoader2.getInstance().getColor(res);
        tipsView.setTextColor(color);
    }

    public void setTipsVisibility(int visibility) {
        tipsView.setVisibility(visibility);
    }
}
