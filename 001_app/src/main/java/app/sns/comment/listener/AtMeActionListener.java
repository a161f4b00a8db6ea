/*
 * Routes a tap on a row of the @-me notice list to a screen for that row's moment, using
 * NewNoticeAtMeActivity as the launching context. The screen is chosen from the comment's reply id
 * and from the type of its source moment.
 */
package app.sns.comment.listener;

import app.moment.ui.SnsDetailLauncher;

import app.moment.comment.detail.MomentNoticeAdapter;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeAtMeActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;

public class AtMeActionListener implements MomentNoticeAdapter.MomentNoticeListener {
    public final NewNoticeAtMeActivity activity;

    public AtMeActionListener(NewNoticeAtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(MomentCommentMine comment) {
        if (comment == null) {
            return;
        }
        // A positive reply id opens that comment thread by id for a result, so the activity gets
        // the outcome back. A zero or negative id falls through to opening the moment itself.
        if (comment.getReplyId() > 0) {
            SnsDetailLauncher.openCommentByIdForResult(activity, comment.getMomentId(), 2, comment.getReplyId(), 14, 103);
        } else {
            Moment sourceMoment = comment.sourceMoment;
            // Only a source moment of type 14 opens in the gallery. A null source moment or any
            // other type opens the plain detail page.
            if (sourceMoment != null && sourceMoment.getType().intValue() == 14) {
                MomentGalleryActivity.launch(activity, -1, comment.sourceMoment.getMomentId(), 0, 14, false, false);
            } else {
                SnsDetailLauncher.openDetail(activity, comment.getMomentId(), 14);
            }
        }
    }
}
