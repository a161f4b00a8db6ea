/*
 * Background task that asks the presenter whether the moment with the given id is uploading. When
 * it finishes, it passes that id and the boolean result to the listener's onVideoStatus, or skips
 * the report when no listener is set.
 */
package app.moment.interact;

import app.task.async.SimpleBackgroundTask;

public class MomentQueryTask extends SimpleBackgroundTask<String, Boolean> {
    public final MomentPresenter presenter;

    public MomentQueryTask(MomentPresenter momentPresenter, String momentId) {
        super(momentId);
        presenter = momentPresenter;
    }

    @Override
    public Boolean doInBackground(String momentId) {
        return presenter.isUploading(momentId);
    }

    @Override
    public void onResult(Boolean exists) {
        if (presenter.listener != null) {
            presenter.listener.onVideoStatus(param, exists);
        }
    }
}
