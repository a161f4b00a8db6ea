/*
 * Shows one profile-style row from an inflated layout: avatar, name, optional secondary tip,
 * description and count, a follow button and a container for extra views. init inflates the layout
 * into this view and looks up every child once, so the public fields are ready after any
 * constructor. bindData fills the row and hides each optional part that has no data. A click on
 * the follow button is forwarded to the listener set through setICommonCommonFeed2_4.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.info.format.FormatUtil;
import com.syvitia.android.pelvobex.R;
import app.ui.helper.DrawableTinter;

public class CommonFeed2_4 extends LinearLayout implements View.OnClickListener {
    public AvatarImageView avatarView;
    public OfficeTextView nameView;
    public TextView secondTipView;
    public TextView countView;
    public TextView descriptionView;
    public CommonFollowButton followButton;
    public LinearLayout customLayout;

    public CommonFeed2_4FollowListener listener;

    public CommonFeed2_4(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonFeed2_4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonFeed2_4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_feed2_4, this);
        setOrientation(HORIZONTAL);

        final int m = getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin);
        final int tb = getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(this, m, tb, m, tb);

        DrawableTinter.applyTo(this);

        avatarView = (AvatarImageView) findViewById(R.id.iv_feed2_4);
        nameView = (OfficeTextView) findViewById(R.id.tv_feed2_4_name);
        secondTipView = (TextView) findViewById(R.id.tv_feed2_4_second_tip);
        countView = (TextView) findViewById(R.id.tv_feed2_4_count);
        followButton = (CommonFollowButton) findViewById(R.id.cfb_feed2_4_follow);
        customLayout = (LinearLayout) findViewById(R.id.ll_custom_view);
        // Sets the button's initial status before any binding; bindData never changes it.
        followButton.setStatus(1);
        descriptionView = (TextView) findViewById(R.id.tv_feed2_4_descripe);
        // Only the follow button reports to this view's onClick.
        followButton.setOnClickListener(this);
    }

    public void bindData(String avatarUrl, int defaultAvatar, CharSequence name, String secondTipStr, String description, boolean showFollowBtn, int countNum) {
        avatarView.loadAvatarWithDefaultRes(avatarUrl, defaultAvatar);
        nameView.setText(name);
        // Null or empty strings hide the view with GONE so it takes no space. The text is also
        // cleared so a reused row shows nothing stale.
        if (TextUtils.isEmpty(secondTipStr)) {
            secondTipView.setText("");
            secondTipView.setVisibility(GONE);
        } else {
            secondTipView.setText(secondTipStr);
            secondTipView.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(description)) {
            descriptionView.setText("");
            descriptionView.setVisibility(GONE);
        } else {
            descriptionView.setText(description);
            descriptionView.setVisibility(VISIBLE);
        }
        // Only exactly 0 hides the count. Any other value, negatives included, is shown after
        // formatting by FormatUtil.formatCount.
        if (countNum == 0) {
            countView.setText("");
            countView.setVisibility(GONE);
        } else {
            countView.setText(FormatUtil.formatCount(countNum));
            countView.setVisibility(VISIBLE);
        }
        if (showFollowBtn) {
            followButton.setVisibility(VISIBLE);
        } else {
            followButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            if (v.getId() == R.id.cfb_feed2_4_follow) {
                listener.onFollow();
            }
        }
    }

    public void setICommonCommonFeed2_4(CommonFeed2_4FollowListener listener) {
        this.listener = listener;
    }

    public interface CommonFeed2_4FollowListener {
        void onFollow();
    }

    public OfficeTextView getTvName() {
        return nameView;
    }
    public CommonFollowButton getmViewFollowButton(){
        return followButton;
    }
}
