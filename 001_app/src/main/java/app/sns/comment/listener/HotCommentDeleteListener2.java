/*
 * Handles the confirm button of a dialog: it dismisses the dialog, then asks the activity to
 * delete the stored comment at the stored position. Both are fixed at construction, so each dialog
 * needs a listener built for its own item.
 */
package app.sns.comment.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.im.core.dao.model.MomentComment;

/**
 * 删除热评
 */
public class HotCommentDeleteListener2 implements DialogInterface.OnClickListener {
    public final SnsHotCommentActivity activity;
    public final MomentComment comment;
    public final int position;

    public HotCommentDeleteListener2(final SnsHotCommentActivity activity, final MomentComment comment, final int position) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除hot
        dialog.dismiss();
        SnsHotCommentActivity.deleteComment(activity, comment, position);
    }

}
