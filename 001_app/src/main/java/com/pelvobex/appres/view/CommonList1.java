/*
 * A horizontal avatar-and-name row inflated from its own layout, with equal side padding and a
 * pressed background. It can take one extra child view after the inflated children. The first view
 * passed to either add method is kept in childView, and every later add call is ignored.
 * updateAvatarSize resizes the avatar to a square taken from one dimension resource.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import com.syvitia.app.framework.util.ViewUtil;

public class CommonList1 extends LinearLayout {

    public AvatarImageView avatarView;
    public OfficeTextView nameView;

    public View childView;

    public CommonList1(Context context) {
        super(context);
        init();
    }

    public CommonList1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonList1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonList1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_list1, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Start and end share the left/right margin, and top and bottom share the top/bottom
        // margin.
        int padding = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int paddingTopBottom = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(this, padding, paddingTopBottom, padding, paddingTopBottom);

        ViewUtil.setPressedBackground(this);

        avatarView = findViewById(IdRes.iv_avatar);
        nameView = findViewById(IdRes.tv_text);
    }

    /**
     * childView works as a guard: once it is set, further calls return without adding, so at most
     * one extra child is attached. addView without an index appends it after the avatar and name.
     */
    public void addChild(View v) {
        if (childView != null) {
            return;
        }
        childView = v;
        addView(v);
    }

    /**
     * The same single-child rule applies here. Because this class is a LinearLayout, params are
     * LinearLayout layout params.
     */
    public void addChildWithParams(View v, LayoutParams params) {
        if (childView != null) {
            return;
        }
        childView = v;
        addView(v, params);
    }

    public AvatarImageView getIvAvatar() {
        return avatarView;
    }

    public OfficeTextView getTvName() {
        return nameView;
    }

    /**
     * The corner value is half the side, so a 40 px size gives 20 px corners. The existing layout
     * params are changed in place, so requestLayout is needed for the new size to be measured. The
     * avatar came from an attached inflated layout, so it already has params to change.
     */
    public void updateAvatarSize() {
        int size = getResources().getDimensionPixelOffset(DimenRes.common_size_a3);
        avatarView.setCornerPix(size / 2);
        avatarView.getLayoutParams().width = size;
        avatarView.getLayoutParams().height = size;
        avatarView.requestLayout();
    }
}
