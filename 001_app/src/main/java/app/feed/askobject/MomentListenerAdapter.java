/*
 * Adapts moment-store callbacks to the feed view. Each callback checks that the presenter's view
 * still exists and passes the relevant values on.
 */
package app.feed.askobject;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.im.core.dao.model.Moment;

import app.listener.sns.SnsListenerImpl;

import java.util.List;

/**
 * Passes the moment store's events on to the feed view. Events arriving after the view is gone
 * are dropped.
 */
public class MomentListenerAdapter extends SnsListenerImpl {

    public final SnsPresenter presenter;

    public MomentListenerAdapter(SnsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSnsMomentUpdated(int result, Moment moment, long commentId) {
        // Update and add events without a moment are skipped.
        if (presenter.view != null && moment != null) {
            presenter.view.onMomentUpdated(moment);
        }
    }

    @Override
    public void onSnsMomentAdded(int result, String momentId, Moment moment) {
        if (presenter.view != null && moment != null) {
            presenter.view.onMomentAdded(moment);
        }
    }

    @Override
    public void onSnsImagesDeleted(String[] ids) {
        if (presenter.view != null) {
            // The deleted ids go through as received.
            presenter.view.onMediaRemoved(ids);
        }
    }

    @Override
    public void onTopGamersLoaded(List<TopGamer> gamers) {
        if (presenter.view != null) {
            // The top gamers list is passed through without a null check.
            presenter.view.onTopGamersLoaded(gamers);
        }
    }

    @Override
    public void onSnsMomentSaved(boolean saved, int result, Moment moment, long clientId, String errorMsg) {
        // Save results are forwarded whether or not a moment is present, together with the saved
        // flag, result code and error message.
        if (presenter.view != null) {
            presenter.view.onSnsPostResult(saved, result, moment, errorMsg);
        }
    }
}
