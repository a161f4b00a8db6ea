/*
 * A selectable avatar-and-name row that uses the same inflate, padding and pressed-background
 * setup as CommonList1, plus a check box found in its layout. Callers fill the avatar and name
 * with setAvatarAndName. They control the check box through its null-guarded setters or by taking
 * it from getCheckBox. updateAvatarSize can later switch the avatar to the fixed square size.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import com.syvitia.app.framework.util.ViewUtil;

public class CommonList1_Check extends LinearLayout {

    public AvatarImageView avatarView;
    public OfficeTextView nameView;
    public AppCompatCheckBox checkBox;

    public CommonList1_Check(Context context) {
        super(context);
        init();
    }

    public CommonList1_Check(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonList1_Check(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonList1_Check(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_list1_check, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int padding = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int paddingTopBottom = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(this, padding, paddingTopBottom, padding, paddingTopBottom);

        ViewUtil.setPressedBackground(this);

        avatarView = findViewById(IdRes.iv_avatar);
        nameView = findViewById(IdRes.tv_text);
        // This class only looks up the check box and never attaches a listener to it. Reacting to
        // selection is left to whoever obtains it through getCheckBox.
        checkBox = findViewById(IdRes.chk_select);
    }

    /**
     * The URL goes to the avatar's user-avatar loader, and the name is set as the given
     * CharSequence.
     */
    public void setAvatarAndName(String avatarUrl, CharSequence name) {
        avatarView.setAvatarUser(avatarUrl);
        nameView.setText(name);
    }

    public AvatarImageView getIvAvatar() {
        return avatarView;
    }

    public OfficeTextView getTvName() {
        return nameView;
    }

    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Pass View.VISIBLE, INVISIBLE or GONE. The null check makes this method and setChecked do
     * nothing when the layout has no check box.
     */
    public void setCheckBoxVisibility(int visibility) {
        if (checkBox != null) {
            checkBox.setVisibility(visibility);
        }
    }

    public void setChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * The side comes from one dimension and the corners are set to half of it. For example, a 40
     * px side gives 20 px corners. requestLayout applies the params that were changed in place.
     */
    public void updateAvatarSize() {
        int size = getResources().getDimensionPixelOffset(DimenRes.common_size_a3);
        avatarView.setCornerPix(size / 2);
        avatarView.getLayoutParams().width = size;
        avatarView.getLayoutParams().height = size;
        avatarView.requestLayout();
    }
}
