/*
 * Handles the game statistics reply requested by loadGroupStatis and passes the statistics list to
 * the search presenter's listener.
 */
package app.ui.friend.request;

import com.syvitia.android.im.core.response.QueryGameStatisResponse;

import java.util.Arrays;
import java.util.List;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Listens to the game group statistics response after searching groups.
 *
 */
public class GameStatisResponseHandler extends CacheHolder<QueryGameStatisResponse> {
    public GameStatisResponseHandler(SearchPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    public final SearchPresenter presenter;

    @Override
    public void onEvent2(int errCode, QueryGameStatisResponse data) {
        // Nothing is delivered on error, when no listener is set, or when the reply counts zero
        // items. Because of short-circuiting, data is only read after errCode is 0.
        if (errCode == 0 && SearchPresenter.getListener(presenter) != null && data.iCount > 0) {
            List dataList = Arrays.asList(data.ptList);
            SearchPresenter.getListener(presenter).onGroupStatisLoaded(dataList);
        }
    }
}
