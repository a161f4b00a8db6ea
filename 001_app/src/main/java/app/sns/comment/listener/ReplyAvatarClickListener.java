/*
 * Click handler that opens the default detail screen for the activity's content id whenever the
 * reply avatar is tapped.
 */
package app.sns.comment.listener;

import android.view.View;

import app.moment.ui.SnsDetailLauncher;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

public final class ReplyAvatarClickListener implements View.OnClickListener {

    private final MomentCommentReplyActivity activity;

    public ReplyAvatarClickListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SnsDetailLauncher.openDetailDefault(activity, MomentCommentReplyActivity.getContentId(activity));
    }
}
