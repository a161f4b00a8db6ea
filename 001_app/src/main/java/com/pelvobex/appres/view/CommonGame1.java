/*
 * A header row that inflates its own layout and exposes an avatar, a title, a follow button and
 * the avatar's container as public fields. Every constructor runs init(), so the fields are only
 * non-null once the layout has been inflated into this view. Callers fill it with bindGameInfo(),
 * can shrink the avatar to a circle with adjustAvatarSize(), and use setEnabledFollow() to choose
 * between the style with a follow button and the default style.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;

/**
 * Vertical container whose children come from the inflated layout; the public fields are looked up
 * by id, so a layout without those ids leaves them null.
 */
public class CommonGame1 extends LinearLayout {
    public AvatarImageView avatarView;
    public CommonFollowButton followButton;
    public OfficeTextView titleName;
    public RelativeLayout avatarLayout;

    public CommonGame1(Context context) {
        super(context);
        init();
    }

    public CommonGame1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonGame1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonGame1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Pushes all three values straight to the child views; the follow status is handed to the
     * button unchanged.
     */
    public void bindGameInfo(String title, String avatarUrl, int followStatus) {
        avatarView.setAvatarUser(avatarUrl);
        titleName.setText(title);
        followButton.setStatus(followStatus);
    }

    /**
     * Makes the avatar a circle: the corner radius is half the side, so a 48px size gives a 24px
     * radius on a 48x48 view.
     */
    public void adjustAvatarSize(){
        int size = getResources().getDimensionPixelOffset(DimenRes.common_size_a1);
        avatarView.setCornerPix(size / 2);
        avatarView.getLayoutParams().width = size;
        avatarView.getLayoutParams().height = size;
        // Changing the existing layout params in place does not re-measure the view, so a layout
        // pass is requested explicitly.
        avatarView.requestLayout();
    }

    /**
     * Must run before any field is used: inflation attaches the children to this view, and only
     * then can findViewById return them.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_game1, this);
        setOrientation(VERTICAL);
        // The same offset is used above and below, and the sides stay unpadded.
        int top = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        setPadding(0, top, 0, top);

        avatarLayout = (RelativeLayout) findViewById(IdRes.rl_avatar);
        avatarView = (AvatarImageView) findViewById(IdRes.avatar_view);

        titleName = (OfficeTextView) findViewById(IdRes.tv_title_name);
        followButton = (CommonFollowButton) findViewById(IdRes.tv_follow);
    }

    /**
     * Switches the row between two styles: the follow button is shown or removed, and the avatar
     * container is resized to a matching square.
     */
    public void setEnabledFollow(boolean isShow) {
        if (isShow) {
            // 附有关注按钮样式
            followButton.setVisibility(VISIBLE);
            avatarLayout.getLayoutParams().width = getResources().getDimensionPixelOffset(DimenRes.common_size_parent_a7);
            avatarLayout.getLayoutParams().height = getResources().getDimensionPixelOffset(DimenRes.common_size_parent_a7);
        } else {
            // 默认样式
            followButton.setVisibility(GONE);
            avatarLayout.getLayoutParams().width = getResources().getDimensionPixelOffset(DimenRes.common_size_a7);
            avatarLayout.getLayoutParams().height = getResources().getDimensionPixelOffset(DimenRes.common_size_a7);
        }
    }

    public void setTvFollowDrawable(int drawableRes) {
        // Guarded because the button is missing if the inflated layout lacks its id.
        if (followButton != null) followButton.setImageResource(drawableRes);
    }
}
