/*
 * Wraps an inflated avatar layout. Once its children are inflated, it finds the AvatarImageView
 * and the pending icon, hides the icon, and gives the image this frame's own layout width and
 * height. The public methods forward to the AvatarImageView, so they must not be called before
 * inflation finishes.
 */
package com.syvitia.android.fenbevo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.widget.AvatarImageView;
import com.syvitia.android.pelvobex.R;

public class AvatarView extends FrameLayout {

    private ImageView pendingIcon;

    private AvatarImageView avatarImage;

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Either child may be missing from the layout. The null checks below allow for that, but
        // the forwarding methods assume avatarImage was found.
        avatarImage = (AvatarImageView) findViewById(R.id.iv_avatar);
        pendingIcon = (ImageView) findViewById(R.id.iv_pending);
        if (pendingIcon != null) {
            pendingIcon.setVisibility(View.GONE);
        }
        // This is skipped in the layout editor. The image copies whatever size this view was
        // given, including MATCH_PARENT or WRAP_CONTENT constants.
        if (!isInEditMode() && avatarImage != null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            ViewGroup.LayoutParams imageParams = avatarImage.getLayoutParams();
            if (imageParams != null && layoutParams != null) {
                imageParams.width = layoutParams.width;
                imageParams.height = layoutParams.height;
            }
        }
    }

    public final void showSquareAvatar(String userName, int sex, String icon) {
        avatarImage.showSquareAvatar(userName, sex, icon);
    }

    public AvatarImageView getAvatar() {
        return avatarImage;
    }

    /**
     * With a null name and a null icon, the load uses an empty URI, so the sex-based default
     * drawable is shown.
     */
    public void setBackgroud(int sex) {
        avatarImage.showSquareAvatar(null, sex, null);
    }

    /**
     * The background is cleared first so that only the given resource is visible.
     */
    public void setImageBackgroud(int img_id) {
        avatarImage.setBackgroundDrawable(null);
        avatarImage.setImageResource(img_id);
    }

    public final void showRoundAvatar(String userName, int sex, String icon) {
        avatarImage.showRoundAvatar(userName, sex, icon);
    }

}
