/*
 * Receives comment pages for MomentLikeActivity and feeds them to its like adapter, using the
 * activity's skip value as a page cursor. Skip 0 replaces the list and the total award, and later
 * pages append to it. After each page the next skip is stored, and more pages are expected only
 * while the skip value moved.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.MomentLikeActivity;
import com.syvitia.im.core.module.sns.model.GetCommentResult;

import app.sns.moment.EmptyMomentView;

public class MomentLikeCommentCallback extends EmptyMomentView {

    private final MomentLikeActivity activity;

    public MomentLikeCommentCallback(MomentLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentsResult(GetCommentResult commentResult) {
        // Results that arrive after the activity has stopped are dropped without touching the
        // adapter.
        if (MomentLikeActivity.isStopped(activity)) return;
        if (!commentResult.isSuccess) {
            // The failure handler learns whether the data was incomplete through the negated
            // isAllData.
            MomentLikeActivity.onLoadFailed(activity, commentResult.iRet, !commentResult.isAllData);
            return;
        }
        if (MomentLikeActivity.getSkip(activity) == 0) {
            MomentLikeActivity.getLikeAdapter(activity).setTotalAward(commentResult.iTotalAward);
            MomentLikeActivity.getLikeAdapter(activity).setComments(commentResult.ptCommentList);

        } else {
            MomentLikeActivity.getLikeAdapter(activity).addComments(commentResult.ptCommentList);
        }
        // Example: skip 20 with iNextSkip 40 leaves hasMore true, and a later 40 with iNextSkip 40
        // ends paging. The comparison must run before setSkip overwrites the old value.
        MomentLikeActivity.setHasMore(activity,(MomentLikeActivity.getSkip(activity) != commentResult.iNextSkip));
        MomentLikeActivity.setSkip(activity, commentResult.iNextSkip);
    }
}
