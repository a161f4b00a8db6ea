/*
 * Dialog button handler that deletes either a comment or a whole moment on the detail screen and
 * then reloads. Type 102 entries are handled as comments on their source moment: the matching
 * comment is looked up through the presenter, reported to client-comment analytics and deleted.
 * Every other type goes through the presenter's delete-result path instead.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.analytics2.IGGAgent;
import app.analytics.event.ClientCommentEvent;
import app.chat.room.ConvertUtil;

public class DeleteMomentListener implements DialogInterface.OnClickListener {
    public final SnsDetailActivity activity;
    public final Moment moment;

    public DeleteMomentListener(SnsDetailActivity activity, Moment moment) {
        this.activity = activity;
        this.moment = moment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before any work, so it also closes on the early returns below.
        dialog.dismiss();
        String clientMsgId = moment.getClientId();
        if (moment.getType() == 102) {
            // A type 102 entry with no source moment only dismisses the dialog.
            if (moment.sourceMoment != null) {
                // The client id string is converted to a long and looked up under the source
                // moment's id; without a match nothing is reported, deleted or reloaded.
                MomentComment momentComment = activity.getPresenter().getComment(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(clientMsgId));
                if (momentComment != null) {
                    ClientCommentEvent.reportClientComment("delete", "comment", moment.sourceMoment.getUnionId(), moment.sourceMoment.getMomentId(), moment.sourceMoment.getIGameId(), moment.sourceMoment.getUserName(), ReasonCodeMapper.toReasonCode(SnsDetailActivity.getFragmentType(activity)), moment.sourceMoment.getPllTagId(), moment.sourceMoment.getTagActivitIds(), moment.sourceMoment.getIAuthorFollowed());
                    activity.getPresenter().deleteComment(momentComment);
                } else {
                    return;
                }
                // After a comment delete, the reload is skipped when the activity reports its
                // moment as empty.
                if (SnsDetailActivity.isMomentEmpty(activity)) {
                    return;
                }
                SnsDetailActivity.setRefreshing(activity, true);
                SnsDetailActivity.reloadData(activity);
            }
        } else {
            activity.getPresenter().onDeleteResult(moment.getStatus(), clientMsgId, moment.getMomentId());
            // For other types, both the reload and the type 11 analytics event happen only while
            // the activity reports a non-empty comment list.
            if (!SnsDetailActivity.isCommentsEmpty(activity)) {
                SnsDetailActivity.setRefreshing(activity, true);
                SnsDetailActivity.reloadData(activity);
                if (moment.getType() == 11) {
                    //删除
                    IGGAgent.getInstance().onEvent("03010706");
                }
            }
        }
    }
}
