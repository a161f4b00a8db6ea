/*
 * Handles a confirmation dialog for removing a reply. On any button, it closes the dialog and
 * calls the activity's deleteReply method. It passes the comment, the list position and the reply
 * info captured at construction. The `which` argument is not read.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

/**
 * The three captured values are passed on unchanged, so they must still describe the same reply
 * when the click happens.
 */
public class ReplyCommentClickListener implements DialogInterface.OnClickListener {
    public final SnsDetailActivity activity;
    public final MomentComment comment;
    public final int position;
    public final SnsReplyCommentInfo replyInfo;

    public ReplyCommentClickListener(SnsDetailActivity activity, MomentComment comment, int position, SnsReplyCommentInfo replyInfo) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
        this.replyInfo = replyInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteReply(comment, position, replyInfo);
    }
}
