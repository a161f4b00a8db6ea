/*
 * Dialog button handler for the hot comment screen. It closes the dialog, then passes the comment,
 * its row position and the chosen reply to the activity's confirm handler. All four values are
 * fixed when the listener is built.
 */
package app.moment.hotcomment.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.moment.comment.MomentHotCommentActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

public class CommentMenuClickListener implements DialogInterface.OnClickListener {
    public final MomentHotCommentActivity activity;
    public final MomentComment comment;
    public final int position;
    public final SnsReplyCommentInfo replyInfo;

    public CommentMenuClickListener(MomentHotCommentActivity act, MomentComment comment, int position, SnsReplyCommentInfo info) {
        this.activity = act;
        this.comment = comment;
        this.position = position;
        this.replyInfo = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity reacts. The which argument is ignored, so
        // every button of this dialog confirms.
        dialog.dismiss();
        activity.onReplyDialogConfirm(comment, position, replyInfo);
    }
}
