/*
 * Handles the reply, like and delete actions of one notice entry in the new-notice activity. Reply
 * opens the fitting comment, gallery or detail screen. Like hides the like view and shows the
 * comment menu. Delete opens the activity's delete dialog.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import app.moment.comment.detail.MomentCommentMineAdapter;
import app.moment.ui.SnsDetailLauncher;

public class NewNoticeActionListener implements MomentCommentMineAdapter.MomentCommentMineListener {

    private final NewNoticeActivity activity;

    public NewNoticeActionListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyClicked(MomentCommentMine mine) {
        if (mine == null) {
            return;
        }
        // 回复评论
        if (mine.getReplyId() > 0) {
            // A positive reply id wins over the gallery check and opens that reply's comment for a
            // result.
            SnsDetailLauncher.openCommentByIdForResult(activity,
                    mine.getMomentId(), 2, mine.getReplyId(),
                    14, 103);
            return;
        }

        // Type-14 source moments go to the gallery; everything else falls through to detail mode
        // 14.
        if (mine.sourceMoment != null && mine.sourceMoment.getType() == 14) {
            MomentGalleryActivity.launch(activity, -1,
                    mine.sourceMoment.getMomentId(), 0, 14,
                    false, false);
            return;
        }
        SnsDetailLauncher.openDetail(activity, mine.getMomentId(), 14);
    }

    @Override
    public void onLikeClicked(MomentCommentMine mine) {
        // The like view is hidden before the menu is shown, so the two are not visible together.
        if (NewNoticeActivity.getLikeView(activity).isShown()) {
            NewNoticeActivity.getLikeView(activity).setVisibility(View.GONE);
        }
        NewNoticeActivity.showCommentMenu(activity, mine);
    }

    @Override
    public void onDeleteClicked(final MomentCommentMine mine) {
        NewNoticeActivity.showDeleteDialog(activity, mine);
    }
}
