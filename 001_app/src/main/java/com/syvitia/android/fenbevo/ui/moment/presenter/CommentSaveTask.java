/*
 * Asks the SNS module in doInBackground to delete a comment in mode 4, using the comment's moment
 * id, comment id and client id, then reloads the parent moment. onPostResult passes that moment
 * and the returned status to the view's onMomentIndexed when a view is attached.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.thread.ResultTask;

public final class CommentSaveTask extends ResultTask {
    /**
     * Set in doInBackground and read in onPostResult, so it carries the reloaded moment from one
     * step to the next.
     */
    private Moment moment;
    final MomentPresenter presenter;

    public CommentSaveTask(MomentPresenter presenter, MomentComment arg) {
        super(arg);
        this.presenter = presenter;
    }

    @Override
    protected Object doInBackground(Object arg) {
        MomentComment momentComment = (MomentComment) arg;
        String momentId = momentComment.getMomentId();
        // The comment id is passed in the timestamp position of deleteComment.
        long timestamp = momentComment.getCommentId();
        String tempId = momentComment.getClientId();
        int status = MomentPresenter.getSnsModule()
                              .deleteComment(momentId, 4, timestamp, tempId);
        moment = presenter.getMoment(((MomentComment) param).getMomentId());
        return status;
    }

    @Override
    protected void onPostResult(Object result) {
        Integer status = (Integer) result;
        if (presenter.view == null) {
            return;
        }
        presenter.view.onMomentIndexed(moment, status.intValue());
    }
}
