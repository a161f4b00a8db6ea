/*
 * Applies converted search results to the presenter on the UI thread. A background error is
 * reported to ACRA first. Results are applied only when the reply's search string equals the
 * presenter's current keyword and a listener exists, so replies for an older keyword are dropped.
 */
package app.ui.friend.request;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.model.SearchResult;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;

import java.util.List;

import org.acra.ACRA;

import app.util.AppDebugFlags;

public class SearchResultContinuation implements Continuation<List<SearchResult>, Object> {
    public final SearchPresenter           presenter;
    public final ContactSearchWrapper data;

    public SearchResultContinuation(SearchPresenter presenter, ContactSearchWrapper data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public Object then(Task<List<SearchResult>> task) throws Exception {
        Exception exception  = task.getError();
        if (exception != null) {
            ACRA.getErrorReporter().handleException(exception, AppDebugFlags.debug);
        }

        if (SearchPresenter.getKeyword(presenter) != null && data.searchStr.equals(SearchPresenter.getKeyword(presenter)) && SearchPresenter.getListener(presenter) != null) {
            SearchPresenter.setLoadingMore(presenter, false);
            // The whole list is replaced with this reply's three type entries, after loadMore as
            // well as after search.
            SearchPresenter.getResults(presenter).clear();
            SearchPresenter.getResults(presenter).addAll(task.getResult());
            SearchPresenter.getListener(presenter).onSearchResults(SearchPresenter.getKeyword(presenter), task.getResult());
        }
        return null;
    }
}
