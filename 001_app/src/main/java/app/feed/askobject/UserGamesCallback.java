/*
 * Receives the user-games response for the recommend presenter. A failed or null response is
 * ignored, and a successful one has its iCount read into a local variable.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.GetUserGamesResponse;

public class UserGamesCallback extends CacheHolder<GetUserGamesResponse> {

    public final RecommendPresenter presenter;

    public UserGamesCallback(RecommendPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int error, GetUserGamesResponse response) {
        if (error == 0) {
            if (response != null) {
                long count = response.iCount;
            }
        }
    }
}
