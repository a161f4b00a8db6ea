/*
 * Confirms deletion of one notice entry: closes the dialog, asks the activity's presenter to
 * delete the comment, then drops the entry from the adapter.
 */
package app.sns.comment.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;
import com.syvitia.im.core.dao.model.MomentCommentMine;

public class NoticeDeleteDialogListener implements DialogInterface.OnClickListener {

    private final NewNoticeActivity activity;
    private final MomentCommentMine mine;

    public NoticeDeleteDialogListener(NewNoticeActivity activity, MomentCommentMine mine) {
        this.activity = activity;
        this.mine = mine;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // An empty union id or "0" gives a flag of 1, and any other id gives 0; e.g. union id "0"
        // gives 1, "25" gives 0.
        boolean flag = TextUtils.isEmpty(mine.getUnionId()) || "0".equals(mine.getUnionId());
        final long notifyFlag = flag ? 1 : 0;
        activity.getPresenter().deleteComment(mine.getMomentId(), 6, mine.getCommentId(), mine
                .getPcClientId(), notifyFlag);
        // The adapter entry is removed right after the presenter call returns.
        NewNoticeActivity.getAdapter(activity).removeComment(mine);
    }
}
