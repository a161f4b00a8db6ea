/*
 * Passes the client id to presenter.onFollowStateChanged in the background, then tells the view to
 * remove the row.
 */
package app.feed.askobject;

import app.task.async.SimpleBackgroundTask;

/**
 * Drops a moment whose post failed from the store, then from the list.
 */
public class RemoveMomentTask extends SimpleBackgroundTask<String, Boolean> {

    public final SnsPresenter presenter;

    public RemoveMomentTask(SnsPresenter presenter, String clientId) {
        super(clientId);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(String clientId) {
        presenter.onFollowStateChanged(clientId);
        // The task always reports true; onResult does not check it.
        return true;
    }

    @Override
    public void onResult(Boolean result) {
        if (presenter.view != null) {
            presenter.view.onMomentRemoved(param);
        }
    }
}
