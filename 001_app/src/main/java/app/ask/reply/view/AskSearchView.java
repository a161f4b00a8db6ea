package app.ask.reply.view;

import com.syvitia.android.im.core.model.SearchAskItem;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Contract for ask search. Each result echoes the keywords and carries isFresh, an item count, the
 * results and a loadAll flag.
 */
public interface AskSearchView extends ActivityDelegate {

    interface SearchResultCallback {
        void onSearchResult(String keywords, boolean isFresh, int itemCount, List<SearchAskItem> result, boolean loadAll);

    }

}
