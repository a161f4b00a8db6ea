/*
 * Shows an empty-state panel: an icon, a message and, on request, one button, all inside an inner
 * linear layout. bindViews looks up the three child views, and onFinishInflate calls it once the
 * XML children exist. A view built with only the Context constructor has no children, so its
 * fields stay null and setters that touch them throw. showNoData and showNoNetwork each pair a
 * preset icon with a preset message, and addButton swaps the icon for a button.
 */
package com.pelvobex.appres.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import core.res.app.StringRes;
import app.skin.callback.SkinViewFactory;

/**
 * 空视图
 */

public class LayoutEmptyView extends RelativeLayout {

    //图标控件ID
    public static final int ICON_ID = IdRes.iv_empty_icon;
    //文字控件ID
    public static final int TEXT_ID = IdRes.tv_empty_txt;
    //根View控件ID
    public static final int LAYOUT_ID = IdRes.ll_empty_view;


    /**
     * Set by bindViews and null until it runs.
     */
    public ImageView emptyIcon;
    public TextView emptyText;

    public LinearLayout emptyLayout;

    public LayoutEmptyView(Context context) {
        super(context);
    }


    public void onBind(SkinViewFactory info, int layoutPos) {
    }

    /**
     * Returns null when the window has no view with that id, and throws ClassCastException if the
     * view found is not a LayoutEmptyView.
     */
    public static LayoutEmptyView fromWindow(Window window) {
        return (LayoutEmptyView) window.findViewById(IdRes.layout_view_empty);
    }

    public void bindViews() {
        this.emptyIcon = (ImageView) this.findViewById(ICON_ID);
        this.emptyText = (TextView) this.findViewById(TEXT_ID);
        this.emptyLayout = (LinearLayout) this.findViewById(LAYOUT_ID);
    }

    /**
     * Hides the icon, optionally replaces the message, then adds the button once. A resource id of
     * 0 for either text keeps what the layout already shows.
     */
    public void addButton(int txtResId, int btnTxtResId, OnClickListener onClickListener) {
        emptyIcon.setVisibility(GONE);

        if (txtResId != 0) {
            emptyText.setText(txtResId);
        }
        // The check expects the inner layout to start with exactly two children. Once the inflated
        // button raises the count, later calls skip this block: they add no second button and keep
        // the first call's listener.
        if (emptyLayout.getChildCount() == 2) {
            // Inflating with emptyLayout as root attaches the button and returns emptyLayout
            // itself, so the lookup below searches the whole inner layout.
            View btnLayout = LayoutInflater.from(emptyIcon.getContext()).inflate(LayoutRes.item_empty_text_view, emptyLayout);
            TextView txtView = (TextView) btnLayout.findViewById(IdRes.tv_empty_btn);
            if (btnTxtResId != 0) {
                txtView.setText(btnTxtResId);
            }
            txtView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Sets only the icon and text; an icon hidden by addButton or setEmptyViewImageShow(false)
     * stays hidden.
     */
    public void showNoData() {
        this.emptyIcon.setImageResource(DrawableRes.ic_no_data_global);
        this.emptyText.setText(StringRes.empty_emptytxt);
    }

    public void showNoNetwork() {
        this.emptyIcon.setImageResource(DrawableRes.ic_no_network_global);
        this.emptyText.setText(StringRes.message_msg_networkerror);
    }

    public LinearLayout getLayoutEmptyView() {
        return this.emptyLayout;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // XML children exist only once inflation finishes, so the views are bound here and not in
        // the constructors.
        this.bindViews();
    }

    /**
     * 设置emptyIcon控件图标
     *
     * @param resId 图标资源id
     */
    public void setEmptyViewImage(int resId) {
        emptyIcon.setImageResource(resId);
    }

    /**
     * 设置emptyIcon控件是否显示
     */
    public void setEmptyViewImageShow(boolean show) {

        if (show) {
            emptyIcon.setVisibility(View.VISIBLE);
        } else {
            emptyIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Txt控件颜色
     *
     * @param textColor textView 颜色整型值
     */
    public void setEmptyViewTxtColor(int textColor) {
        // Unlike the other setters, this one does nothing when the views are unbound.
        if (emptyText != null) {
            emptyText.setTextColor(textColor);
        }
    }


    /**
     * 设置top margin
     *
     * @param margin 参数
     */
    public void setEmptyViewLayoutMargin(int margin) {
        // The cast requires emptyLayout's parent to be a RelativeLayout. The left, right and
        // bottom margins are reset to 0, and the layout is pinned to the parent's top so the
        // margin counts from there.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        params.setMargins(0, margin, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, LAYOUT_ID);
        emptyLayout.requestLayout();
    }

    /**
     * 设置txt控件文本
     *
     * @param resId text的资源id
     */
    public void setEmptyViewTxt(int resId) {
        emptyText.setText(resId);
    }

    public void setEmptyViewTxt(String content) {
        // Null or empty content is ignored and the current text stays, while the resource-id
        // overload always sets its text.
        if (!TextUtils.isEmpty(content)) {
            emptyText.setText(content);
        }
    }

    public LayoutEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
