/*
 * Builds a horizontal feed row from an inflated layout holding an avatar, a name and an optional
 * second tip line. All four constructors run init, which inflates into this view, sets padding and
 * the skin tint, then looks up the three children that every later setter relies on. Callers fill
 * the row with setInfo for a user, setGroupInfo for a group or setDefaultContent for fixed
 * resources. The tip line is shown only when its text is non-empty.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.ui.helper.DrawableTinter;

/**
 * 一级界面模板2-7
 * <p>
 * 水平
 */
public class CommonFeed2_7 extends LinearLayout {

    public AvatarImageView ivAvatar;
    public OfficeTextView tvName;
    public TextView tvSecondTip;

    public CommonFeed2_7(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_7(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonFeed2_7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonFeed2_7(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        // The inflated children are attached to this row, which is what lets the findViewById
        // calls below find them, so those lookups must stay after this call.
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_feed2_7, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int margin = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int topBottomMargin = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        DrawableTinter.applySvgSkin(this);

        // Relative padding uses start and end, so the side margins follow right-to-left layouts,
        // while top and bottom share the vertical margin.
        ViewCompat.setPaddingRelative(this, margin, topBottomMargin, margin, topBottomMargin);

        ivAvatar = findViewById(IdRes.iv);
        tvName = findViewById(IdRes.tv_name);
        tvSecondTip = findViewById(IdRes.tv_second_tip);
    }

    public void setInfo(String userSex, String userAvatar, String userName, String secondTip) {
        ivAvatar.loadUserAvatarAlt(userAvatar, userSex);
        tvName.setText(userName);
        // A null or empty tip clears the old text as well as hiding the line, so a recycled row
        // never keeps an earlier tip; for example, "" hides the line and "3 new" shows it.
        if (TextUtils.isEmpty(secondTip)) {
            tvSecondTip.setText("");
            tvSecondTip.setVisibility(GONE);
        } else {
            tvSecondTip.setText(secondTip);
            tvSecondTip.setVisibility(VISIBLE);
        }
    }

    public void setDefaultContent(int avatarRes, int nameRes) {
        ivAvatar.setImageResource(avatarRes);
        tvName.setText(nameRes);
        // This only hides the tip and leaves its old text in place; initFeedView is what clears
        // it.
        tvSecondTip.setVisibility(GONE);
    }

    public void setGroupInfo(String groupAvatar, String groupName, String secondTip) {
        ivAvatar.setAvatarGroup(groupAvatar);
        tvName.setText(groupName);
        // Same rule as setInfo: an empty tip is cleared and hidden, and any other text is shown.
        if (TextUtils.isEmpty(secondTip)) {
            tvSecondTip.setText("");
            tvSecondTip.setVisibility(GONE);
        } else {
            tvSecondTip.setText(secondTip);
            tvSecondTip.setVisibility(VISIBLE);
        }
    }

    public AvatarImageView getIvAvatar() {
        return ivAvatar;
    }

    public OfficeTextView getTvName() {
        return tvName;
    }

    public TextView getTvSecondTip() {
        return tvSecondTip;
    }

    /**
     * Switches the avatar to the a8 corner radius and a square a8 size.
     */
    public void updateAvatarSize() {
        ivAvatar.setCornerPix(getResources().getDimensionPixelOffset(DimenRes.common_radius_a8));
        int size = getResources().getDimensionPixelOffset(DimenRes.common_size_a8);
        // The layout params are changed in place, so requestLayout below is needed before the new
        // width and height take effect.
        ivAvatar.getLayoutParams().width = size;
        ivAvatar.getLayoutParams().height = size;
        ivAvatar.requestLayout();
    }

    /** Puts a reused row back to its empty look before it is bound: no name and no tip line. */
    public void initFeedView() {
        tvName.setText("");
        tvSecondTip.setText("");
        tvSecondTip.setVisibility(GONE);
    }
}
