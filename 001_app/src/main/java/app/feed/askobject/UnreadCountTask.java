package app.feed.askobject;

import app.task.async.SimpleBackgroundTask;

/**
 * Reads how many new moments of a user are still unread and hands the count to the view.
 */
public class UnreadCountTask extends SimpleBackgroundTask<String, Integer> {

    public final SnsPresenter presenter;

    public UnreadCountTask(SnsPresenter presenter, String userId) {
        super(userId);
        this.presenter = presenter;
    }

    @Override
    public Integer doInBackground(String userId) {
        return presenter.momentDao.getUnreadNewCount(null, userId, 1);
    }

    @Override
    public void onResult(Integer count) {
        if (presenter.view != null && count != null) {
            presenter.view.onUnreadCountChanged(count);
        }
    }
}
