/*
 * On a long press of the header comment, it asks the presenter for hasTranslation on the author's
 * username and uses the answer as the delete flag. It then shows the reply menu with the comment's
 * id and text.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

/**
 * description: 回复长按事件
 */
public class ReplyLongClickListener implements View.OnLongClickListener {
    public final MomentCommentReplyActivity activity;

    public ReplyLongClickListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // 检查是否允许删除
        boolean canDelete = activity.getPresenter().
                hasTranslation(MomentCommentReplyActivity.getCommentInfo(activity).pcUsername);
        // The trailing 0L, empty string and 0 are fixed values, not taken from the comment.
        MomentCommentReplyActivity.showReplyMenuFor(activity, MomentCommentReplyActivity.getCommentInfo(activity).iCommentId, MomentCommentReplyActivity.getCommentInfo(activity).pcContent,
                canDelete, 0L, "", 0);
        // Returns false, so the long press is not consumed even though the menu has been shown.
        return false;
    }
}
