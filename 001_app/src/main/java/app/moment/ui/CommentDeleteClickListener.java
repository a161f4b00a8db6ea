/*
 * Deletes one comment from a confirmation dialog: on a click it closes the dialog and passes the
 * captured comment and list position to the activity's delete method.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.MomentComment;

public class CommentDeleteClickListener implements DialogInterface.OnClickListener {
    public final SnsDetailActivity activity;
    public final MomentComment comment;
    /**
     * This is the comment's index in the activity's list, captured when the dialog was built. It
     * is not the dialog's button index.
     */
    public final int position;

    public CommentDeleteClickListener(SnsDetailActivity activity, MomentComment comment, int position) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The `which` argument is never read, so any button wired to this listener triggers the
        // delete.
        activity.deleteComment(comment, position);
    }
}
