/*
 * Reacts to actions on the header comment of MomentCommentReplyActivity. The like button may play
 * an animation and then toggles the like. Tapping the author opens their profile. Content taps do
 * nothing, and long presses are not consumed.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.pelvobex.appres.view.CommonComment1;

/**
 * description: 评论按钮事件
 */
public class ReplyCommentActionListener implements CommonComment1.OnCommentActionListener {
    public final MomentCommentReplyActivity activity;

    public ReplyCommentActionListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    // 点赞评论
    @Override
    public void onLikeClick() {
        // The animation plays only when iLikeFlag is 0, meaning the comment is not yet liked, so
        // unliking toggles without it. toggleLikeFor runs in both cases.
        if (MomentCommentReplyActivity.getCommentInfo(activity).iLikeFlag == 0) {
            MomentCommentReplyActivity.getLikeAnim(activity).setVisibility(View.VISIBLE);
            MomentCommentReplyActivity.getLikeAnim(activity).playAnimation();
        }
        MomentCommentReplyActivity.toggleLikeFor(activity);
    }

    @Override
    public void onUserClick() {
        // Opens the profile by the comment author's username, passing 125 and an empty string as
        // the other arguments.
        ProfileRouter.openProfile(activity,
                MomentCommentReplyActivity.getCommentInfo(activity).pcUsername,
                125, "");
    }
}
