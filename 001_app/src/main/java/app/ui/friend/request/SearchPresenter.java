/*
 * Runs the contact search and holds its state: the keyword, the selected result type and one
 * SearchResult per type in results. search clears the results and queries from skip 0, while
 * loadMore queries from one type's stored skip. Both share one callback; replies are converted off
 * the UI thread and applied on the UI thread, where the results are replaced and the listener is
 * told. Errors reset loadingMore, reach the listener and are logged as an analytics event.
 */
package app.ui.friend.request;

import bolts.Task;

import com.syvitia.android.fenbevo.model.SearchResult;
import com.syvitia.android.im.core.model.GroupStatisItem;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;

import app.analytics.event.ClientErrorLogEvent;
import app.analytics2.IGGAgent;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends ActivityDelegateImpl {
    /**
     * This is the index into results for the selected tab, as read by canLoadMore.
     */
    public int     type;
    public String  keyword;
    /**
     * True while a load-more query is pending, which makes canLoadMore return false. It is cleared
     * on error or on a reply for the current keyword.
     */
    public boolean loadingMore;

    public ArrayList<SearchResult> results       = new ArrayList<>();
    public SearchResultListener    listener;

    /**
     * Set by loadMore, reset by search and exposed through isLoadMore.
     */
    public boolean                            loadMoreFlag;
    public CacheHolder<ContactSearchWrapper> searchCallback;


    /**
     * Contact search callback
     * @return search callback
     */
    public final CacheHolder<ContactSearchWrapper> getSearchCallback() {
        // The callback is created lazily and then reused, so search and loadMore share one handler
        // instance.
        if (searchCallback == null) {
            searchCallback = new SearchContactResponseHandler(this, getRouter());
        }
        return searchCallback;
    }

    public interface SearchResultListener {
        void onSearchResults(String keyword, List<SearchResult> results);

        void onSearchError(int errCode);

        void onGroupStatisLoaded(List<GroupStatisItem> data);
    }

    public SearchPresenter(SearchResultListener listener) {
        this.listener = listener;
    }

    public void loadGroupStatis() {
        GameStatisResponseHandler handler = new GameStatisResponseHandler(this, getRouter());
        CoreProvider.getInstance().getUnionModule().queryGameStatis(handler);
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean canLoadMore() {

        if (loadingMore) {
            return false;
        }

        // Example: with three results and type 1, more can load while results[1].skipCount differs
        // from its hitCount. With no results yet, or with a negative type, the method returns
        // false.
        if (type >= 0 && results.size() > type) {
            return results.get(type).skipCount != results.get(type).hitCount;
        }
        return false;
    }

    /**
     * Does the search
     * @param keyword
     * @param genre
     * @param gameCode
     */
    public void search(String keyword, int genre, int gameCode) {
        int skipCount = 0;
        this.keyword = keyword;
        // Clearing here means canLoadMore returns false until the first reply arrives.
        results.clear();
        loadMoreFlag = false;
        CoreProvider.getInstance().getSearchModule().searchContact(this.keyword, skipCount, genre, gameCode, getSearchCallback());
    }

    public void loadMore(String keyword, int genre, int gameCode) {
        // gameCode is used as the results index, so -1 exits early and an index not yet present
        // sends nothing.
        if (gameCode == -1) {
            return;
        }
        this.keyword = keyword;
        loadMoreFlag = true;
        if (gameCode >= 0 && results.size() > gameCode) {
            loadingMore = true;
            CoreProvider.getInstance().getSearchModule().searchContact(keyword, results.get(gameCode).skipCount, genre, gameCode, getSearchCallback());
        }
    }

    public boolean isLoadMore() {
        return loadMoreFlag;
    }

    /**
     * @return whether the current user is blacklisted
     */
    public boolean isBlackListed2() {
        return CoreProvider.getInstance().getCurrentAccount().isBlackListed();
    }


    public static void handleResult(SearchPresenter presenter, ContactSearchWrapper data) {
        presenter.searchContacts(data);
    }

    public static void handleError(SearchPresenter presenter, int errCode) {
        presenter.onSearchError(errCode);
    }

    public final void searchContacts(ContactSearchWrapper data) {
        // Conversion runs on a background thread, then the continuation runs on the UI thread with
        // the same data to apply the results.
        Task.callInBackground(new SearchResultTask(this, data)).continueWith(new SearchResultContinuation(this, data), Task.UI_THREAD_EXECUTOR);
    }

    public final void onSearchError(int errCode) {
        loadingMore = false;
        // A null keyword means neither search nor loadMore has run, so the listener is not
        // notified, but the error is still logged below.
        if (keyword != null && listener != null) {
            listener.onSearchError(errCode);
        }

        ClientErrorLogEvent errorLogEvent = new ClientErrorLogEvent();
        errorLogEvent.location = "search";
        errorLogEvent.errorType = "common";
        errorLogEvent.code = errCode;
        errorLogEvent.info = "text";
        errorLogEvent.stack = "";
        IGGAgent.getInstance().onEvent(errorLogEvent);
    }

    public static SearchResultListener getListener(SearchPresenter presenter) {
        return presenter.listener;
    }

    public static ArrayList getResults(SearchPresenter presenter) {
        return presenter.results;
    }

    public static String getKeyword(SearchPresenter presenter) {
        return presenter.keyword;
    }

    public static boolean setLoadingMore(SearchPresenter presenter, boolean loading) {
        return presenter.loadingMore = loading;
    }
}
