package app.feed.askobject;

import com.syvitia.im.core.dao.model.MomentComment;

import app.task.async.SimpleBackgroundTask;

/**
 * Sends a comment to the server in the background and redraws the comments of its moment.
 */
public class SyncCommentTask extends SimpleBackgroundTask<MomentComment, Boolean> {

    public final SnsPresenter presenter;

    public SyncCommentTask(SnsPresenter presenter, MomentComment comment) {
        super(comment);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(MomentComment comment) {
        return SnsPresenter.getSnsManager().sendComment(comment) == 0;
    }

    @Override
    public void onResult(Boolean result) {
        if (presenter.view != null) {
            presenter.view.onCommentDataChanged(param.getMomentId());
        }
    }
}
