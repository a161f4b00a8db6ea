/*
 * Receives the reply to a user games request. On errType 0 with a non-null response it reads
 * iCount into a local variable, and it never calls the view.
 */
package app.game.category;

import com.syvitia.android.im.core.response.GetUserGamesResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserGamesCallback extends CacheHolder<GetUserGamesResponse> {
    private final CategoryPresenter presenter;

    public UserGamesCallback(CategoryPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errType, GetUserGamesResponse response) {
        if (errType == 0) {
            if (response != null) {
                long count = response.iCount;
            }
        }
    }
}
