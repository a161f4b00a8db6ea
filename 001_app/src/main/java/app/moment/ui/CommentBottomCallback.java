/*
 * Connects the comment input panel of the moment detail screen to that screen. Each callback
 * forwards to the activity's presenter and static helpers, then resets the bottom area. After a
 * comment or reply is sent, the panel is hidden and the bottom share layout and empty view are
 * shown again. Only the instance passed to the constructor is touched, so this callback belongs to
 * that one activity.
 */
package app.moment.ui;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import app.analytics.event.ClientCommentEvent;
import app.chat.photo.SelectPhotoLauncher;

public class CommentBottomCallback implements MomentCommentBottomFragment.CommentActionListener {

    public final SnsDetailActivity detailActivity;

    public CommentBottomCallback(SnsDetailActivity momentDetailActivity) {
        detailActivity = momentDetailActivity;
    }

    @Override
    public void openAlbum() {
        // The analytics event is logged before the picker opens, so it is recorded even if
        // selection is cancelled; the launcher's flag and count arguments are fixed here.
        IGGAgent.getInstance().onEvent("03010023");
        SelectPhotoLauncher.startSelect(detailActivity, 99, true,
                0, false, 1, true, true, 0, false, true, false);
    }

    @Override
    public void onReplyCommentSend(MomentComment comment, SnsReplyCommentInfo info) {
        // The presenter shows the reply before the panel is hidden, so the new reply is already in
        // the list when the bottom bar returns.
        detailActivity.getPresenter().showReply(comment, info);
        detailActivity.afterCommentSent();
        detailActivity.commentFragment.hide();
        SnsDetailActivity.getBottomShareLayout(detailActivity).setVisibility(View.VISIBLE);
        SnsDetailActivity.getBottomEmptyView(detailActivity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCommentSend(MomentComment comment) {
        // The analytics report reads the activity's current moment, not the comment, and runs
        // before the presenter is called; the moment must be non-null here.
        ClientCommentEvent.reportClientComment("create", "comment", SnsDetailActivity.getMoment(detailActivity).getUnionId(), SnsDetailActivity.getMomentId(detailActivity), SnsDetailActivity.getMoment(detailActivity).getIGameId(),
                SnsDetailActivity.getMoment(detailActivity).getUserName(), ReasonCodeMapper.toReasonCode(SnsDetailActivity.getFragmentType(detailActivity)), SnsDetailActivity.getMoment(detailActivity).getPllTagId(),
                SnsDetailActivity.getMoment(detailActivity).getTagActivitIds(), SnsDetailActivity.getMoment(detailActivity).getIAuthorFollowed());

        // The source type is set on the comment before it goes to the presenter, so showComment
        // sees it.
        comment.requestSourceType = 1;
        detailActivity.getPresenter().showComment(comment);
        detailActivity.afterCommentSent();
        detailActivity.commentFragment.hide();
        SnsDetailActivity.getBottomShareLayout(detailActivity).setVisibility(View.VISIBLE);
        SnsDetailActivity.getBottomEmptyView(detailActivity).setVisibility(View.VISIBLE);
    }


    @Override
    public void onInputDismissed() {
        // Closing the panel is handled by the activity's static helper, which is given the
        // activity explicitly.
        SnsDetailActivity.onCommentPanelClosed(detailActivity);
    }
}
