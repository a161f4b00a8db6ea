/*
 * Acts on a delete confirmation for one moment and splits on its type. A moment of any type other
 * than 102 goes to the status presenter with its status, client id and server id. A type 102
 * moment is treated as a comment on its source moment: the comment is looked up, reported to
 * analytics and submitted to the comment presenter. Removing the row is posted to the adapter's
 * handler through a runnable that reads this listener's fields.
 */
package app.ui.sns.game.listener;

import android.content.DialogInterface;

import app.analytics.event.ClientCommentEvent;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.moment.interact.MomentPresenter;
import app.moment.ui.ReasonCodeMapper;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

/**
 * 删除动态
 */
public class DeleteMomentClickListener implements DialogInterface.OnClickListener {

    public final Moment moment;
    public final BaseGameMonentFragment fragment;

    public DeleteMomentClickListener(BaseGameMonentFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The client id is the key used here. For a type 102 moment, it is parsed as a long to
        // find the comment.
        String momentId = moment.getClientId();
        if (moment.getType() != 102) {
            ((MomentPresenter) BaseGameMonentFragment.getStatusPresenter(fragment)).onSendResult(moment.getStatus(), momentId, moment.getMomentId());
            // In this branch, removal is posted for hidden moments.
            if (MomentUtils.isMomentHidden(moment) || moment.getType() == 102) {
                fragment.adapter.handler.post(new RefreshSecondMomentRunnable(this));
            }
            fragment.showWaiting(false);
            return;
        }
        // With no source moment, nothing happens beyond the dismiss, and showWaiting(false) is not
        // called.
        if (moment.sourceMoment != null) {
            MomentComment comment = ((MomentPresenter) BaseGameMonentFragment.getMomentPresenter(fragment)).getMomentComment(moment.sourceMoment.getMomentId(),
                    ConvertUtil.toLong(momentId));
            if (comment != null) {
                ClientCommentEvent.reportClientComment("delete", "comment", moment.sourceMoment.getUnionId(),
                        moment.sourceMoment.getMomentId(), moment.sourceMoment.getIGameId(), moment.sourceMoment.getUserName(),
                        ReasonCodeMapper.toReasonCode(8), moment.sourceMoment.getPllTagId(), moment.sourceMoment.getTagActivitIds(), moment.sourceMoment.getIAuthorFollowed());
                ((MomentPresenter) BaseGameMonentFragment.getCommentPresenter(fragment)).submitComment(comment);
                if (MomentUtils.isMomentHidden(moment) || moment.getType() == 102) {
                    fragment.adapter.handler.post(new RefreshFirstMomentRunnable(this));
                }
            }
            fragment.showWaiting(false);
        }

    }
}
