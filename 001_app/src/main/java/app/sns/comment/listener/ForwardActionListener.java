/*
 * Handles the buttons on each row of the forward notice list for NewNoticeForwardActivity. Reply
 * taps open the comment thread, gallery or detail page for the row's moment. Like and delete taps
 * are passed to static helpers on the activity.
 */
package app.sns.comment.listener;

import app.moment.comment.detail.MomentCommentListAdapter;

import app.moment.ui.SnsDetailLauncher;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeForwardActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;

/**
 * description: 评论列表按钮点击
 */
public class ForwardActionListener implements MomentCommentListAdapter.MomentCommentListListener {
    public final NewNoticeForwardActivity activity;

    public ForwardActionListener(NewNoticeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyClicked(MomentCommentMine comment) {
        if (comment == null) {
            return;
        }
        // A positive reply id opens that comment thread for a result. Otherwise the moment is
        // opened, in the gallery only when its source moment is non-null and has type 14.
        if (comment.getReplyId() > 0) {
            SnsDetailLauncher.openCommentByIdForResult(activity, comment.getMomentId(), 2, comment.getReplyId(), 14, 103);
        } else {
            Moment sourceMoment = comment.sourceMoment;
            if (sourceMoment != null && sourceMoment.getType().intValue() == 14) {
                MomentGalleryActivity.launch(activity, -1, comment.sourceMoment.getMomentId(), 0, 14, false, false);
            } else {
                SnsDetailLauncher.openDetail(activity, comment.getMomentId(), 14);
            }
        }
    }

    @Override
    public void onLikeClicked(MomentCommentMine comment) {
        // The comment is passed on as given; unlike onReplyClicked, this method has no null check
        // of its own.
        NewNoticeForwardActivity.likeComment(activity, comment);
    }

    @Override
    public void onDeleteClicked(MomentCommentMine comment) {
        NewNoticeForwardActivity.showDeleteDialog(activity, comment);
    }
}
