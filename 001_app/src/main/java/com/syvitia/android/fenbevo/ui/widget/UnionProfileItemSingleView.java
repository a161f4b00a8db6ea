/*
 * Populates one profile row inflated from a layout: a key label, a value text, a right-hand arrow
 * image, and optionally an avatar with a name, a game icon or a badge view. onFinishInflate looks
 * up every child view once. Each setX method then configures the row for one use, showing the
 * children it needs and hiding the others. The setters share those child references, so they must
 * run after inflation. Several of them change the visibility or styling of the same badge and
 * arrow views, and those changes persist into later calls on the same row.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;

public class UnionProfileItemSingleView extends LinearLayout {
    public TextView valueView;
    public TextView keyView;
    public ImageView rightImageView;
    public AvatarImageView headImageView;
    public OfficeTextView headNameView;
    public AvatarImageView gameIconView;
    private TextView signDravavikView;

    public UnionProfileItemSingleView(Context context) {
        super(context);
    }

    public UnionProfileItemSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnionProfileItemSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All lookups expect these ids in the inflated layout; the setters dereference the results
        // without null checks.
        valueView = (TextView) findViewById(R.id.tv_value);
        keyView = (TextView) findViewById(R.id.tv_key);
        rightImageView = (ImageView) findViewById(R.id.iv_right);
        headImageView = (AvatarImageView) findViewById(R.id.img_head);
        headNameView = (OfficeTextView) findViewById(R.id.txt_head_name);
        gameIconView = (AvatarImageView) findViewById(R.id.img_game_icon);
        signDravavikView = (TextView) findViewById(R.id.tv_sign_dravavik);
    }

    public void setRightImage(int resId) {
        rightImageView.setImageResource(resId);
    }

    public final void setKeyValue(String key, String value, boolean isShowRight) {
        // A null or empty value leaves whatever text the value view already had, so this call
        // cannot clear it.
        if (!TextUtils.isEmpty(value)) {
            try {
                valueView.setText(value);
            } catch (Exception e) {}
        }
        keyView.setText(key);
        if (!isShowRight) {
            rightImageView.setVisibility(View.GONE);
        } else {
            rightImageView.setVisibility(View.VISIBLE);
        }
    }

    public void setViewDravavik(boolean visible) {
        if (visible) {
            signDravavikView.setVisibility(View.VISIBLE);
        } else {
            signDravavikView.setVisibility(View.GONE);
        }
    }

    /**
     * The red-dot flag wins over the count. The count branch restyles signDravavikView as a
     * white-text bubble, and that styling stays for later calls on this view.
     */
    public final void setBadgeCount(String key, String value, boolean isValueBold, boolean isShowSignDravavik, int badgeCount) {
        // The head avatar is hidden here and only setHeadItem makes it visible again.
        headImageView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(value)) {
            try {
                valueView.setText(value);
            } catch (Exception e) {}
        }
        keyView.setText(key);
        rightImageView.setVisibility(View.VISIBLE);

        // A positive count only shows when the red-dot flag is false.
        if (isShowSignDravavik) {
            signDravavikView.setVisibility(View.VISIBLE);
        } else if (badgeCount > 0) {
            signDravavikView.setVisibility(View.VISIBLE);
            signDravavikView.setCompoundDrawables(null, null, null, null);
            signDravavikView.setBackgroundResource(R.drawable.skin_ic_chat_bubbles4);
            signDravavikView.setText(String.valueOf(badgeCount));
            signDravavikView.setTextColor(0xFFFFFFFF);
            signDravavikView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            // Hiding the badge does not undo the bubble styling applied by an earlier count.
            signDravavikView.setVisibility(View.GONE);
        }
    }

    public final void setBadgeText(String key, String value, boolean isValueBold, boolean isShowSignDravavik, String text) {
        headImageView.setVisibility(View.GONE);
        // The text is stored before the visibility decision, so it is kept even when the badge
        // ends up hidden.
        signDravavikView.setText(text);
        if (!TextUtils.isEmpty(value)) {
            try {
                valueView.setText(value);
            } catch (Exception e) {}
        }
        keyView.setText(key);
        rightImageView.setVisibility(View.VISIBLE);

        if (isShowSignDravavik) {
            // Shows the badge with the bubble drawable attached as a compound drawable through
            // RtlHelper.
            RtlHelper.setCompoundDrawableResources(signDravavikView, 0, 0, R.drawable.skin_ic_chat_bubbles3, 0);
            signDravavikView.setVisibility(View.VISIBLE);
        } else {
            // Clears the compound drawables so that a later show adds the bubble again from a
            // clean state.
            signDravavikView.setCompoundDrawables(null, null, null, null);
            signDravavikView.setVisibility(View.GONE);
        }
    }

    public final void setHeadItem(String key, String name, String groupHeadUrl, String gameHead, long identity) {
        // Turns the row into a head item: the value text is hidden and the avatar and name are
        // shown, both tied to the same identity.
        valueView.setVisibility(View.GONE);
        keyView.setText(key);
        headImageView.setVisibility(View.VISIBLE);
        headNameView.setVisibility(View.VISIBLE);
        headImageView.setIdentity(identity);
        headImageView.setAutoAvatar(3, groupHeadUrl, gameHead);
        headNameView.setIdentity(identity);
        headNameView.setName(name);
    }

    public void setMinWidth(int w) {
        if (keyView != null) {
            keyView.setMinimumWidth(w);
        }
    }


    public String getValue() {
        // Before inflation finishes there is no value view, so an empty string is returned.
        if (valueView == null) {
            return "";
        }
        return valueView.getText().toString();
    }

    public void setRightVisibility(boolean visible) {
        if (visible) {
            rightImageView.setVisibility(View.VISIBLE);
        } else {
            rightImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置群共享提醒红点显示隐藏
     * @param visible
     */
    public void setGroupFileTip(boolean visible) {
        // Toggles the same badge view as setViewDravavik and the badge setters, so it can override
        // their visibility.
        if (visible) {
            signDravavikView.setVisibility(View.VISIBLE);
        } else {
            signDravavikView.setVisibility(View.GONE);
        }
    }

    public final void setGameItem(String key, String name, String iconUrl, String gameIcon, boolean isShowRight) {
        valueView.setVisibility(View.GONE);
        keyView.setText(key);
        // A game row hides the person avatar but shows the name and the separate game icon.
        headImageView.setVisibility(View.GONE);
        headNameView.setVisibility(View.VISIBLE);
        gameIconView.setVisibility(View.VISIBLE);
        headNameView.setName(name);
        // With no icon URL, both URLs are passed as null and only the default drawable resource
        // reaches the icon view.
        if (!TextUtils.isEmpty(iconUrl)) {
            gameIconView.setAutoAvatarWithBigUrl(3, iconUrl, gameIcon, R.drawable.game_default_head);
        } else {
            gameIconView.setAutoAvatarWithBigUrl(3, null, null, R.drawable.game_default_head);
        }
        if (isShowRight) {
            rightImageView.setVisibility(View.VISIBLE);
        } else {
            rightImageView.setVisibility(View.GONE);
        }
    }
}
