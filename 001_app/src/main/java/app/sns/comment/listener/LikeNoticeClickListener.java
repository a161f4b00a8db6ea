/*
 * Routes a tap on an item in the likes notice list to the matching screen. Items with a reply id
 * open the comment for a result. Items whose source moment has type 14 open the gallery. All other
 * items open the moment detail.
 */
package app.sns.comment.listener;

import app.moment.comment.detail.MomentLikeAdapter;
import app.moment.ui.SnsDetailLauncher;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeLikeActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;

public final class LikeNoticeClickListener implements MomentLikeAdapter.MomentLikeListener {

    private final NewNoticeLikeActivity activity;

    public LikeNoticeClickListener(NewNoticeLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(MomentCommentMine item) {
        // Null items are ignored.
        if (item == null) {
            return;
        }

        // Any positive reply id takes this branch, whatever the source moment is.
        if (item.getReplyId() > 0) {
            SnsDetailLauncher.openCommentByIdForResult(activity, item.getMomentId(), 2,
                    item.getReplyId(), 14, 103);
        } else {
            // sourceMoment may be null; in that case the detail screen opens using the item's own
            // moment id.
            Moment moment = item.sourceMoment;

            if (moment != null && moment.getType() == 14) {
                MomentGalleryActivity.launch(activity, -1, item.sourceMoment.getMomentId(),
                        0, 14, false, false);
            } else {
                SnsDetailLauncher.openDetail(activity, item.getMomentId(), 14);
            }
        }
    }
}
