/*
 * Animator listener bound to one CommonFollowButton. When the animation ends, it detaches the
 * button's end listener, hides the button and reapplies the button's current status.
 */
package app.ui.listener2;

import android.animation.Animator;
import android.view.View;

import com.pelvobex.appres.view.CommonFollowButton;

public class FollowEndListener implements Animator.AnimatorListener {

    public final CommonFollowButton followButton;

    public FollowEndListener(CommonFollowButton followButton) {
        this.followButton = followButton;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (CommonFollowButton.getEndListener(followButton) != null) {
            followButton.removeAnimatorListener(CommonFollowButton.getEndListener(followButton));
        }
        followButton.setVisibility(View.GONE);
        // Status 5 is not passed back; any other status is given to setStatus again.
        if (CommonFollowButton.getStatus(followButton) != 5) followButton.setStatus(CommonFollowButton.getStatus(followButton));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
