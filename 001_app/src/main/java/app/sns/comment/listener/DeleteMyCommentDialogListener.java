/*
 * Confirms deletion of one of the user's own comments: closes the dialog, passes the comment's ids
 * to the fragment's comment list view, then removes the row from the fragment's adapter.
 */
package app.sns.comment.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.sns.moment.MomentCommentListView;

public class DeleteMyCommentDialogListener implements DialogInterface.OnClickListener {

    private final MyCommentsFragment fragment;
    private final MomentCommentMine myComment;
    private final int position;

    public DeleteMyCommentDialogListener(MyCommentsFragment fragment, MomentCommentMine myComment, int position) {
        this.fragment = fragment;
        this.myComment = myComment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is 1 when the union id is null, empty or the string "0", and 0 otherwise; for
        // example, unionId "0" gives 1 and "42" gives 0.
        long withTronScope = TextUtils.isEmpty(myComment.getUnionId()) || "0".equals(myComment.getUnionId()) ? 1 : 0;
        MomentCommentListView listView = (MomentCommentListView) MyCommentsFragment.getCommentListView(fragment);
        listView.insertComment(myComment.getMomentId(),
                6,
                myComment.getCommentId(),
                myComment.getPcClientId(),
                withTronScope);

        // The bounds check skips removal when the stored position is negative or not below the
        // adapter's current count, so a stale position removes nothing.
        if (position >= 0 && position < MyCommentsFragment.getAdapter(fragment).getCount()) {
            MyCommentsFragment.getAdapter(fragment).remove(position);
        }
    }
}
