/*
 * Dialog button handler for the hot-comment screen that closes the dialog and then asks the
 * activity to delete one reply. It passes along the comment, list position and reply info captured
 * when the listener was built.
 */
package app.sns.comment.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

public class HotCommentDeleteListener implements DialogInterface.OnClickListener {

    private final SnsHotCommentActivity activity;
    private final MomentComment comment;
    private final int position;
    private final SnsReplyCommentInfo replyInfo;

    public HotCommentDeleteListener(SnsHotCommentActivity activity, MomentComment comment, int position, SnsReplyCommentInfo replyInfo) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
        this.replyInfo = replyInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The which argument is ignored, so whichever dialog button this listener is attached to
        // triggers the delete.
        activity.deleteReply(comment, position, replyInfo);
    }
}
