/*
 * Background task that submits a comment reply through the presenter and reports the resulting
 * count. doInBackground stores the pending moment in a field, and onResult passes that moment and
 * the count to the listener. This relies on onResult running after doInBackground.
 */
package app.moment.interact;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.task.async.SimpleBackgroundTask;

public class CommentSendTask extends SimpleBackgroundTask<MomentComment, Integer> {
    public final MomentPresenter presenter;
    public Moment moment;

    public CommentSendTask(MomentPresenter momentPresenter, MomentComment comment) {
        super(comment);
        presenter = momentPresenter;
    }

    @Override
    public Integer doInBackground(MomentComment momentComment) {
        // Calls replyComment with type 4 and the comment's ids; getCommentId() is unboxed, so a
        // null comment id throws here.
        int commentCount = presenter.replyComment(momentComment.getMomentId(), 4, momentComment.getCommentId().longValue(), momentComment.getClientId(), null);
        // The moment is looked up by the task parameter's moment id after the reply has been made.
        moment = presenter.getPendingMoment(param.getMomentId());
        return commentCount;
    }

    @Override
    public void onResult(Integer count) {
        if (presenter.listener != null) {
            presenter.listener.onMomentCountChanged(moment, count);
        }
    }
}
