/*
 * Forwards the result of GamePresenter.requestMoment to the view. Error code 0 goes to
 * onMomentLoaded with the local and coalesced flags, and any other code goes to onMomentFailed
 * with the message and the moment.
 */
package app.ui.game.presenter;

import com.syvitia.im.core.dao.model.Moment;

import sns.callback.ContentDetailListener;

/**
 * Content detail listener for moment post loading.
 * Invoked when loading a moment post within the presenter context.
 */
public class MomentPostCallback implements ContentDetailListener {
    public final GamePresenter presenter;

    public MomentPostCallback(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDetailLoaded(int errorCode, String errorMsg, Moment moment, boolean local, boolean coalesced) {
        if (errorCode == 0) {
            // In both branches the result is dropped when the presenter has no view.
            if (GamePresenter.getView(presenter) != null) {
                GamePresenter.getView(presenter).onMomentLoaded(moment, local, coalesced);
            }
        } else {
            if (GamePresenter.getView(presenter) != null) {
                GamePresenter.getView(presenter).onMomentFailed(errorCode, errorMsg, moment);
            }
        }
    }
}
