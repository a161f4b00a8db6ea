/*
 * Callback for rows in the more-comments list. onReply logs an event and opens a list of report
 * reasons. The choice made there is handled by ReplyReportItemClickListener, which gets this
 * listener and the reply. onDelete reports delete analytics and then calls the presenter's
 * resendComment for the reply.
 */
package app.sns.comment.listener;

import app.analytics.event.ClientCommentEvent;
import app.analytics2.IGGAgent;
import app.moment.comment.detail.MoreCommentAdapter;
import app.moment.ui.ReasonCodeMapper;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

public final class ReplyCommentActionListener2 implements MoreCommentAdapter.MoreCommentCallback {

    /**
     * Package-private so that ReplyReportItemClickListener can reach the activity through this
     * listener.
     */
    final MomentCommentReplyActivity activity;

    public ReplyCommentActionListener2(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(SnsReplyCommentInfo replyInfo) {
        // A null reply sends no event and opens no dialog.
        if (replyInfo == null) {
            return;
        }

        IGGAgent.getInstance().onEvent("03054004");

        ReportData reportData = new ReportData(activity, 0);
        ItemListAdapter adapter = new ItemListAdapter(activity, reportData.strArrTitle, reportData.typeIds);
        // The dialog has no title; the selected row's id becomes the report reason sent by
        // ReplyReportItemClickListener.
        DialogFactory.createListDialog(activity, null, adapter, new ReplyReportItemClickListener(this, replyInfo)).show();
    }

    @Override
    public void onDelete(SnsReplyCommentInfo replyInfo) {
        // Analytics are reported only when a moment is loaded; the presenter call below is made in
        // every case.
        if (MomentCommentReplyActivity.getMoment(activity) != null) {
            ClientCommentEvent.reportClientComment("delete", "comment", MomentCommentReplyActivity.getMoment(activity).getUnionId(), MomentCommentReplyActivity.getMoment(activity).getMomentId(), MomentCommentReplyActivity.getMoment(activity).getIGameId(), MomentCommentReplyActivity.getMoment(activity).getUserName(), ReasonCodeMapper.toReasonCode(MomentCommentReplyActivity.getSourceType(activity)), MomentCommentReplyActivity.getMoment(activity).getPllTagId(), MomentCommentReplyActivity.getMoment(activity).getTagActivitIds(), MomentCommentReplyActivity.getMoment(activity).getIAuthorFollowed());
        }

        // The reply's iReplyCommentId fills both id parameters, and the comment type is fixed at
        // 4.
        this.activity.getPresenter().resendComment(MomentCommentReplyActivity.getContentId(this.activity),
                replyInfo.iReplyCommentId, replyInfo.iReplyCommentId,
                replyInfo.pcClientId, 4);
    }
}
