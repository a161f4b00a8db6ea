/*
 * Receives the user-games response started by refreshTags. It acts only when errCode is 0 and the
 * response is not null. An error or a null response is ignored, and nothing reaches the presenter
 * or its view in either case.
 */
package app.search.presenter;

import com.syvitia.android.im.core.response.GetUserGamesResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserGamesCallback extends CacheHolder<GetUserGamesResponse> {
    public final SearchTagPresenter presenter;

    public UserGamesCallback(SearchTagPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetUserGamesResponse data) {
        if (errCode == 0 && data != null) {
            // The count is read but not used
            long value = data.iCount;
        }
    }
}
