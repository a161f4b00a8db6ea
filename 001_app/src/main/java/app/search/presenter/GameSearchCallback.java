/*
 * Turns network game search results into GAME-typed SearchBean entries, appends them to a list
 * shared with the caller, then runs a completion action. LocalSearchPresenter passes its result
 * list and a runnable that queues the local search, so game entries land in the list before any
 * local ones. Results without a game item are skipped and do not count toward the limit.
 */
package app.search.presenter;

import com.syvitia.android.fenbevo.ui.search.model.LocalSearchType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.search.SearchState;

import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;

import java.util.ArrayList;

/** Game search sub-callback (used by aggregated search to collect game results) */
public class GameSearchCallback extends CacheHolder<SearchState> {

    public final LocalSearchPresenter presenter;
    public final LocalSearchType searchType;
    public final ArrayList results;
    public final Runnable onComplete;

    public GameSearchCallback(LocalSearchPresenter presenter, RefTracker refTracker,
                              LocalSearchType searchType, ArrayList results, Runnable onComplete) {
        super(refTracker);
        this.presenter = presenter;
        this.searchType = searchType;
        this.results = results;
        this.onComplete = onComplete;
    }

    @Override
    public void onEvent2(int error, SearchState cache) {
        // An error, a null cache or an empty list adds nothing, but control still falls through to
        // onComplete.
        if (error == 0 && cache != null && cache.results != null && !cache.results.isEmpty()) {
            int n = 0;
            SearchBean resultParam = null;
            for (NetSearchBean bean : cache.results) {
                GameCategory gameItem = bean.gameItem;
                if (null != gameItem) {
                    SearchBean sb = new SearchBean(gameItem);
                    // The first game bean carries hasViewMore for the whole group of games.
                    if (n == 0) resultParam = sb;
                    sb.setType(ContactBeanType.GAME);
                    sb.setFirstIndex(n == 0);
                    // In SEARCH_ALL at most three games are added; a fourth stops the loop and
                    // flags view-more.
                    if (searchType == LocalSearchType.SEARCH_ALL && n >= 3) {
                        if (resultParam != null)
                            resultParam.hasViewMore = true;
                        break;
                    }
                    n++;
                    if (results != null) results.add(sb);
                }
            }
        }
        // Runs on every path, including errors; without it the caller's queued local search would
        // never start.
        if (onComplete != null) onComplete.run();
    }
}
