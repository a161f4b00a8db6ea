package app.feed.askobject;

import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

/**
 * A moment that is neither created nor waiting to be sent again: its stored copy is dropped and
 * the row leaves the list.
 */
public class HideMomentTask extends SimpleBackgroundTask<String, Moment> {

    public final SnsPresenter presenter;
    public final boolean showComments;

    public HideMomentTask(SnsPresenter presenter, String clientId, boolean showComments) {
        super(clientId);
        this.presenter = presenter;
        this.showComments = showComments;
    }

    @Override
    public Moment doInBackground(String clientId) {
        Moment moment = presenter.getLocalMoment(clientId);
        presenter.deleteLocalMoment(clientId);
        return moment;
    }

    @Override
    public void onResult(Moment moment) {
        if (presenter.view != null) {
            presenter.view.onMomentRemoved(param);
        }
    }
}
