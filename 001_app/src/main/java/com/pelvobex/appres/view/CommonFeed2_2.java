/*
 * A horizontal feed row with an avatar, a name, an optional second tip, a description and up to
 * two tags, plus a right-hand area where callers can add a follow-style button and an extra text
 * button. init inflates and binds all fixed child views, so the setters work right after
 * construction. The setFeed* and setAvatar*Feed* methods differ only in how the avatar is loaded,
 * then share setTexts, which shows or hides each optional part depending on whether its text is
 * empty. The right-hand views are created on first request and reused after that, and their order
 * inside viewRight follows the order of those first calls.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.util2.ScreenUtil;
import core.app.res.ColorRes;
import app.resource.ids.DimenRes;
import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.ui.helper.DrawableTinter;

public class CommonFeed2_2 extends LinearLayout {

    public AvatarImageView iv;
    public OfficeTextView nameText;
    public TextView secondTipText;
    public CommonFollowButton followButton;
    public TextView descText;
    public LinearLayout tagLayout;
    public TextView tag1Text;
    public TextView tag2Text;
    public LinearLayout viewRight;

    public CommonFollowButton rightButton;
    public TextView extraText;

    public CommonFeed2_2(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonFeed2_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonFeed2_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_feed2_2, this);
        setOrientation(HORIZONTAL);
        int leftRightMargin = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int topBottomMargin = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(this, leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
        DrawableTinter.applySkinning(this);

        iv = (AvatarImageView) findViewById(IdRes.iv);
        nameText = (OfficeTextView) findViewById(IdRes.tv_name);
        secondTipText = (TextView) findViewById(IdRes.tv_second_tip);
        followButton = (CommonFollowButton) findViewById(IdRes.btn_follow);
        descText = (TextView) findViewById(IdRes.tv_descripe);
        tagLayout = (LinearLayout) findViewById(IdRes.ll_tag);
        tag1Text = (TextView) findViewById(IdRes.tv_tag_1);
        tag2Text = (TextView) findViewById(IdRes.tv_tag_2);
        viewRight = (LinearLayout) findViewById(IdRes.ll_right);
    }

    public void setFeedData(String avatar, String urlAvatar, CharSequence name, String secondTip, String desc) {
        // Passes null for both tags, so setTexts hides the tag row.
        setAvatarFeedData(avatar, urlAvatar, name, secondTip, desc, null, null);
    }

    public void setFeedDataGroup(String avatar, String urlAvatar, CharSequence name, String secondTip, String desc) {
        // Same as setFeedData, but the avatar goes through setAvatarGroup with only the avatar
        // string.
        setAvatarGroupFeedData(avatar, urlAvatar, name, secondTip, desc, null, null);
    }

    public void setAvatarFeedData(String avatar, String urlAvatar, CharSequence name, String secondTip, String desc, String tag1, String tag2) {
        // Both the URL and the avatar string are handed to the avatar view, then the text fields
        // are filled by setTexts.
        iv.loadUserAvatarAlt(urlAvatar, avatar);
        setTexts(name, secondTip, desc, tag1, tag2);
    }

    public void setAvatarGroupFeedData(String avatar, String urlAvatar, CharSequence name, String secondTip, String desc, String tag1, String tag2) {
        iv.setAvatarGroup(avatar);
        setTexts(name, secondTip, desc, tag1, tag2);
    }

    public final void setTexts(CharSequence name, String secondTip, String desc, String tag1, String tag2) {
        nameText.setText(name);
        // The second tip's color is reset to the theme color t1 on every call, so a color set
        // elsewhere does not carry over.
        secondTipText.setTextColor(ImageLoader2.getInstance().getColor(ColorRes.t1));

        if (TextUtils.isEmpty(secondTip)) {
            // An empty or null value hides the view and clears its text, so a later read of the
            // text does not return the previous value.
            secondTipText.setText("");
            secondTipText.setVisibility(GONE);
        } else {
            secondTipText.setText(secondTip);
            secondTipText.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(desc)) {
            descText.setText("");
            descText.setVisibility(GONE);
        } else {
            descText.setText(desc);
            descText.setVisibility(VISIBLE);
        }

        // The tag row is hidden only when both tags are empty; otherwise each tag is shown or
        // hidden on its own. For example, tag1 "new" with tag2 null shows the row with just the
        // first tag.
        if (TextUtils.isEmpty(tag1) && TextUtils.isEmpty(tag2)) {
            tagLayout.setVisibility(GONE);
        } else {
            tagLayout.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(tag1)) {
                tag1Text.setVisibility(GONE);
            } else {
                tag1Text.setVisibility(VISIBLE);
                tag1Text.setText(tag1);
            }
            if (TextUtils.isEmpty(tag2)) {
                tag2Text.setVisibility(GONE);
            } else {
                tag2Text.setVisibility(VISIBLE);
                tag2Text.setText(tag2);
            }
        }
    }

    /**
     * Creates the button once, sized 46x38dp with show type 2 and status 1, and adds it to
     * viewRight. Later calls only replace the click listener and return the same instance.
     */
    public CommonFollowButton getOrCreateRightButton(OnClickListener onClickListener) {
        if (rightButton != null) {
            rightButton.setOnClickListener(onClickListener);
        } else {
            int width = ScreenUtil.dp2px(46.0F);
            int height = ScreenUtil.dp2px(38.0F);
            LayoutParams params = new LayoutParams(width, height);
            rightButton = new CommonFollowButton(getContext());
            rightButton.setShowType(2);
            rightButton.setStatus(1);
            viewRight.addView(rightButton, params);
            rightButton.setOnClickListener(onClickListener);
        }
        return rightButton;
    }

    /**
     * Does nothing until getOrCreateRightButton has created the button.
     */
    public void setRightButtonStatus(int status) {
        if (rightButton != null) {
            rightButton.setStatus(status);
        }
    }

    /**
     * Created once; later calls only swap the listener, so the tip id passed then is not applied
     * and the text from the first call stays.
     */
    public TextView addExtraButton(int tipId, OnClickListener onClickListener) {
        if (extraText != null) {
            extraText.setOnClickListener(onClickListener);
        } else {
            extraText = new TextView(getContext());
            int height = getResources().getDimensionPixelOffset(DimenRes.common_size_height_b3);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            extraText.setPadding(ScreenUtil.dp2px(10.0F), 0, ScreenUtil.dp2px(10.0F), 0);
            extraText.setGravity(Gravity.CENTER);
            // getDimensionPixelSize already returns pixels, so the size is set with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            extraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes.common_txt_size_12));
            extraText.setTextColor(ImageLoader2.getInstance().getColor(ColorRes.t1));
            // Both the text color and the background come from ImageLoader2 rather than from the
            // plain resources.
            DrawableTinter.setViewBackground(extraText, ImageLoader2.getInstance().getDrawable(DrawableRes.skinning_background_b3_selector));

            viewRight.addView(extraText, params);
            extraText.setText(tipId);
            extraText.setOnClickListener(onClickListener);
        }
        return extraText;
    }

    public AvatarImageView getIv() {
        return iv;
    }

    public OfficeTextView getTvName() {
        return nameText;
    }

    public TextView getTvTag1() {
        return tag1Text;
    }

    public TextView getTvTag2() {
        return tag2Text;
    }

    public LinearLayout getViewRight() {
        return viewRight;
    }


}
