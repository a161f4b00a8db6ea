/*
 * Handles the reply to an unfollow request for one game. On errType 0 it calls
 * CategoryPresenter.refreshCategories and, if a view is attached, reports gameId as not followed.
 * Any other errType goes to the view's onGameRequestFailed with the same gameId.
 */
package app.game.category;

import com.syvitia.android.im.core.response.SetUserGameResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CancelFollowCallback extends CacheHolder<SetUserGameResponse> {
    private final CategoryPresenter presenter;
    private final long gameId;

    public CancelFollowCallback(CategoryPresenter presenter, RefTracker refTracker, long gameId) {
        super(refTracker);
        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public void onEvent2(int errType, SetUserGameResponse response) {
        if (errType == 0) {
            CategoryPresenter.refreshCategories(presenter);
            // The view is looked up on each use and may be null, so every call to it is guarded.
            if (CategoryPresenter.getView(presenter) != null) {
                CategoryPresenter.getView(presenter).onFollowStateChanged(gameId, false);
            }
        } else {
            //Error handling
            if (CategoryPresenter.getView(presenter) != null) {
                CategoryPresenter.getView(presenter).onGameRequestFailed(errType, gameId);
            }
        }
    }
}
