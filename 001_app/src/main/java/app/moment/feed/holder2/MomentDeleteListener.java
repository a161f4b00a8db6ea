/*
 * Positive-button handler for a moment action dialog. It dispatches on the moment type to the
 * presenter's action listener, then signals the change through onUnionChanged. Type 102 deletes a
 * comment found through the source moment, and 101 triggers onReward. Type 103 deletes the moment,
 * and any other type submits a report and, for type 11, also logs an event. Each branch reads the
 * listener at click time and skips its calls when the listener is null.
 */
package app.moment.feed.holder2;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.analytics.event.ClientCommentEvent;
import app.chat.room.ConvertUtil;
import app.moment.ui.ReasonCodeMapper;

public class MomentDeleteListener implements DialogInterface.OnClickListener {
    public final MomentItemPresenter presenter;
    public final Moment              moment;

    public MomentDeleteListener(MomentItemPresenter presenter, Moment moment) {
        this.presenter = presenter;
        this.moment = moment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even when no branch acts.
        dialog.dismiss();
        // The client id is the union key for most branches and, converted to long, the comment key
        // for type 102.
        String uiu = moment.getClientId();
        // Type 102 needs a source moment and a comment found under the source moment's id plus the
        // client id as a long. For example, client id "123" looks up comment 123 there. If no
        // comment is found, nothing is reported or removed.
        if (moment.getType() == 102) {
            Moment smom = moment.sourceMoment;
            if (null != smom) {
                MomentItemPresenter.MomentActionListener actionListener = presenter.mActionListener;
                if (null != actionListener) {
                    final MomentComment comment = actionListener.findComment(smom.getMomentId(), ConvertUtil.toLong(uiu));
                    if (null != comment) {
                        // Analytics are sent before the comment is removed. All ids come from the
                        // source moment, and the reason code comes from the presenter's page type.
                        ClientCommentEvent.reportClientComment("delete", "comment",
                                moment.sourceMoment.getUnionId(),
                                moment.sourceMoment.getMomentId(),
                                moment.sourceMoment.getIGameId(),
                                moment.sourceMoment.getUserName(),
                                ReasonCodeMapper.toReasonCode(MomentItemPresenter.accessPageType(presenter)),
                                moment.sourceMoment.getPllTagId(),
                                moment.sourceMoment.getTagActivitIds(),
                                moment.sourceMoment.getIAuthorFollowed());

                        presenter.mActionListener.onCommentDeleted(comment);
                        presenter.mActionListener.onUnionChanged(uiu);
                    }
                }
            }
        } else if (moment.getType() == 101) {
            MomentItemPresenter.MomentActionListener actionListener = presenter.mActionListener;
            if (null != actionListener) {
                actionListener.onReward(moment);
                // This branch signals the union change with the client id, while type 103 uses the
                // moment id.
                presenter.mActionListener.onUnionChanged(uiu);
            }
        } else if (moment.getType() == 103) {
            MomentItemPresenter.MomentActionListener actionListener = presenter.mActionListener;
            // Type 103 also requires a non-null sourceMoment, even though onDeleteMoment receives
            // the moment itself.
            if (null != actionListener && null != moment.sourceMoment) {
                actionListener.onDeleteMoment(moment);
                presenter.mActionListener.onUnionChanged(moment.getMomentId());
            }
        } else {
            MomentItemPresenter.MomentActionListener actionListener = presenter.mActionListener;
            if (null != actionListener) {
                // The report carries the moment's status, the client id and the moment id, in that
                // order.
                actionListener.onSubmitReport(moment.getStatus(), uiu, moment.getMomentId());
                presenter.mActionListener.onUnionChanged(uiu);
            }
            // This event is logged for type 11 even when no action listener is set.
            if (moment.getType() == 11) {
                IGGAgent.getInstance().onEvent("03010706");
            }
        }
    }
}
