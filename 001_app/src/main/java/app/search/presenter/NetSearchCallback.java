/*
 * Routes a network search answer to the presenter: an error goes to onSearchFailed, and an empty
 * SEARCH_ALL1 result starts a new SEARCH_ALL2 search. Any other result becomes the presenter's
 * currentState and is shown in the view.
 */
package app.search.presenter;

import com.syvitia.im.core.module.search.NetSearchType;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.search.SearchState;

/** Search result sub-callback */
public class NetSearchCallback extends CacheHolder<SearchState> {

    public final NetSearchPresenter presenter;
    public final String keyword;
    public final NetSearchType type;

    public NetSearchCallback(NetSearchPresenter presenter, RefTracker refTracker, String keyword, NetSearchType type) {
        super(refTracker);
        this.presenter = presenter;
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    public void onEvent2(int error, SearchState cache) {
        if (0 != error) {
            presenter.view.onSearchFailed(error);
        } else {
            // An empty SEARCH_ALL1 result is retried as SEARCH_ALL2. currentState and the view stay
            // untouched until the retry answers.
            if (cache.results.isEmpty() && cache.searchType == NetSearchType.SEARCH_ALL1) {
                presenter.search(keyword, NetSearchType.SEARCH_ALL2);
            } else {
                presenter.currentState = cache;
                // The retry test above reads the type stored in the cache, while this override
                // reads the type the callback was built with. For all three SEARCH_ALL types, the
                // view is told more can load whatever cache.hasMore says.
                boolean hasMore = cache.hasMore;
                if (type == NetSearchType.SEARCH_ALL ||
                        type == NetSearchType.SEARCH_ALL1 ||
                        type == NetSearchType.SEARCH_ALL2) {
                    hasMore = true;
                }
                presenter.view.onSearchResult(cache.results, cache.searchStr, hasMore);
            }
        }
    }
}
