/*
 * Runs when the delete dialog for one forward-notice comment is confirmed. It dismisses the
 * dialog, asks the presenter to delete the comment from its moment, and then removes the row from
 * the adapter at once, without waiting for the request's result.
 */
package app.sns.comment.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeForwardActivity;
import com.syvitia.im.core.dao.model.MomentCommentMine;

/**
 * description: 删除评论对话框
 */
public class ForwardDeleteDialogListener implements DialogInterface.OnClickListener {
    public final NewNoticeForwardActivity activity;
    public final MomentCommentMine comment;

    public ForwardDeleteDialogListener(NewNoticeForwardActivity activity, MomentCommentMine comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null, empty or "0" union id gives 1, and any other value gives 0. For example, union
        // id "0" sends 1 as the last argument of deleteComment.
        long srcUserId = (TextUtils.isEmpty(comment.getUnionId()) || "0".equals
                (comment.getUnionId())) ? 1 : 0;
        activity.getPresenter().deleteComment(comment.getMomentId(), 6, comment.getCommentId(), comment.getPcClientId(), srcUserId);
        NewNoticeForwardActivity.getAdapter(activity).removeComment(comment);
    }
}
