/*
 * Builds a feed card in a relative layout with an avatar, a name, an optional description and an
 * embedded CommonPost2_4 view. Each constructor calls init, which inflates the layout into this
 * view, pads it and looks up the four children the setters use. setUserInfo fills the header. The
 * embedded post view is filled, shown or hidden on its own through its setters or the instance the
 * getter returns.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.ui.helper.DrawableTinter;

/**
 * 一级界面模板2-8
 */
public class CommonFeed2_8 extends RelativeLayout {

    public AvatarImageView ivAvatar;
    public OfficeTextView tvName;
    public TextView tvDescribe;
    public CommonPost2_4 commonPost2_4;

    public CommonFeed2_8(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_8(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonFeed2_8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonFeed2_8(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_feed2_8, this);

        int margin = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int topBottomMargin = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);

        // Top padding is left at zero, while the sides and the bottom use the shared margins.
        ViewCompat.setPaddingRelative(this, margin, 0, margin, topBottomMargin);
        DrawableTinter.applySvgSkin(this);

        ivAvatar = findViewById(IdRes.iv);
        tvName = findViewById(IdRes.tv_name);
        commonPost2_4 = findViewById(IdRes.common_post2_4);
        // The children must be looked up after the inflate above, since they only exist once the
        // layout is attached to this view.
        tvDescribe = findViewById(IdRes.tv_descripe);
    }

    public void setUserInfo(String userAvatar, String userName, String describe) {
        ivAvatar.setAvatarUser(userAvatar);
        tvName.setText(userName);
        // A null or empty description is cleared and hidden, so a reused card shows no stale line.
        if (TextUtils.isEmpty(describe)) {
            tvDescribe.setText("");
            tvDescribe.setVisibility(GONE);
        } else {
            tvDescribe.setText(describe);
            tvDescribe.setVisibility(VISIBLE);
        }
    }

    public void setCommonPost2_4(String comment) {
        // An empty comment leaves the post view's earlier text unchanged, and its visibility is
        // set only through setCommonPost2_4Visibility.
        if (!TextUtils.isEmpty(comment)) {
            commonPost2_4.setText(comment);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and passes it straight to the post
     * view.
     */
    public void setCommonPost2_4Visibility(int visibility) {
        commonPost2_4.setVisibility(visibility);
    }

    public CommonPost2_4 getCommonPost2_4() {
        return commonPost2_4;
    }
}
