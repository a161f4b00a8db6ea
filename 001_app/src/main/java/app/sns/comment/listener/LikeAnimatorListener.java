package app.sns.comment.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

/**
 * The like animation over the reply screen's comment plays once per like; when it ends the
 * animation view is hidden again.
 */
public class LikeAnimatorListener extends AnimatorListenerAdapter {
    private final MomentCommentReplyActivity activity;

    public LikeAnimatorListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (MomentCommentReplyActivity.getLikeAnim(activity) != null) {
            MomentCommentReplyActivity.getLikeAnim(activity).setVisibility(View.GONE);
        }
    }
}
