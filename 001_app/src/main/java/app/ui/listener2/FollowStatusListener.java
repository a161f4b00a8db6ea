/*
 * Animator listener bound to one CommonFollowButton. When the animation ends, it detaches the
 * button's status listener and, unless the status is 7, passes the current status back to
 * setStatus; visibility is left as it is.
 */
package app.ui.listener2;

import android.animation.Animator;

import com.pelvobex.appres.view.CommonFollowButton;

public class FollowStatusListener implements Animator.AnimatorListener {


    public final CommonFollowButton followButton;

    public FollowStatusListener(CommonFollowButton followButton) {
        this.followButton = followButton;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (CommonFollowButton.getStatusListener(followButton) != null) {
            followButton.removeAnimatorListener(CommonFollowButton.getStatusListener(followButton));
        }
        if (CommonFollowButton.getStatus(followButton) != 7)
            followButton.setStatus(CommonFollowButton.getStatus(followButton));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
