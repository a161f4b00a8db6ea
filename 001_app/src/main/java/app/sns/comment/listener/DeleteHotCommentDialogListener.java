/*
 * Handles a dialog button press by dismissing the dialog and asking the hot-comment activity to
 * delete a reply, passing the comment, position and reply info captured at construction.
 */
package app.sns.comment.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

public class DeleteHotCommentDialogListener implements DialogInterface.OnClickListener {

    private final SnsHotCommentActivity host;
    private final MomentComment hotComment;
    private final int position;
    private final SnsReplyCommentInfo replyInfo;

    public DeleteHotCommentDialogListener(SnsHotCommentActivity host, MomentComment comment, int position, SnsReplyCommentInfo info) {
        this.host = host;
        this.hotComment = comment;
        this.position = position;
        this.replyInfo = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so every button this listener is attached to
        // dismisses the dialog and triggers the delete.
        dialog.dismiss();
        host.deleteReply(hotComment, position, replyInfo);
    }
}
