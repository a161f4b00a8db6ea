/*
 * Background task behind the presenter's deleteComment(MomentComment). It calls sendReply, which
 * passes the comment's moment id, comment id and client id to the sns service's deleteComment. The
 * returned status and the reloaded local moment then reach onMomentInfoChanged when a view exists.
 */
package app.sns.detail.presenter;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.task.async.SimpleBackgroundTask;

/**
 * Sends op 4 for the comment with no reply info, then loads its moment for onMomentInfoChanged.
 */
public class ReplyCommentTask extends SimpleBackgroundTask<MomentComment, Integer> {

    public Moment moment;
    public final SnsDetailPresenter presenter;

    public ReplyCommentTask(SnsDetailPresenter presenter, MomentComment param) {
        super(param);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Integer result) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onMomentInfoChanged(result, moment);
        }
    }

    @Override
    public Integer doInBackground(MomentComment param) {
        // Precondition: the comment id must be set, because longValue() is called on it.
        int status = presenter.sendReply(param.getMomentId(), 4, param.getCommentId().longValue(), param.getClientId(), null);
        moment = presenter.getLocalMoment(this.param.getMomentId());
        return status;
    }
}
