/*
 * Background task that asks the presenter whether a post id is pending, then reports that answer,
 * along with the task's param, to the presenter's view through onNameChanged.
 */
package app.feed.askobject;

import app.task.async.SimpleBackgroundTask;

public class FlagUpdateTask extends SimpleBackgroundTask<String, Boolean> {

    public final SnsPresenter presenter;

    public FlagUpdateTask(SnsPresenter presenter, String id) {
        super(id);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Boolean result) {
        // The result is dropped when the presenter has no view at that moment.
        if (presenter.view != null) {
            presenter.view.onNameChanged(param, result);
        }
    }

    @Override
    public Boolean doInBackground(String input) {
        return presenter.isPendingPost(input);
    }
}
