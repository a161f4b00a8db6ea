package app.search.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SearchTagMode;
import com.syvitia.im.core.module.search.NetSearchType;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import java.util.List;

/**
 * Contract interface for network (online) search functionality.
 *
 * <p>
 * The {@code Presenter} implements this contract, while the {@code View}
 * implements the {@link Callback} to update the UI with results and errors.
 * </p>
 *
 * @see Callback
 * @see ActivityDelegate
 */
public interface NetSearchContract extends ActivityDelegate {

    /**
     * Displays a loading indicator.
     */
    void showLoading();

    /**
     * Performs a network search with the given keyword and search type.
     * An empty {@code SEARCH_ALL1} result is retried with {@code SEARCH_ALL2}.
     *
     * @param keyword    The search keyword entered by the user
     * @param searchType The type of search to perform
     * @see NetSearchType
     * @see Callback
     */
    void search(String keyword, NetSearchType searchType);

    /**
     * Clears current search results in the presenter state.
     */
    void clearResults();

    /**
     * Adds a search result.
     *
     * @param bean The search result {@link NetSearchBean} to add
     */
    void addResult(NetSearchBean bean);

    /**
     * Checks the state of a search result item.
     *
     * @param position The position of the item in the adapter
     * @param searchBean The {@link NetSearchBean} representing the result item
     */
    boolean checkItemState(int position, NetSearchBean searchBean);

    /**
     * Callback interface that the {@code View} implements
     * to respond to search results, errors and state changes.
     *
     * @see NetSearchType for search type definitions
     */
    interface Callback {

        /**
         * Called when a search request succeeds.
         *
         * @param resultList The list of {@link NetSearchBean} results
         * @param searchStr  The keyword used for the search
         * @param newPage    Whether more results can be loaded
         */
        void onSearchResult(List<NetSearchBean> resultList, String searchStr, boolean newPage);

        /**
         * Called when a network search request fails.
         *
         * @param error The error code returned by the search request
         */
        void onSearchFailed(int error);

        /**
         * Called when retrieving tag data fails.
         *
         * @param error The error code returned by the tag request
         */
        void onRequestFailed(int error);

        /**
         * Called when a request fails.
         *
         * @param i     Internal index or operation code
         * @param error The error code returned by the request
         */
        void onError(int i, int error);

        /**
         * Called when the state of a search result item
         * changes successfully.
         *
         * @param position  The position of the item in the list
         * @param searchBean The {@link NetSearchBean} that was modified
         */
        void onItemStateChanged(int position, NetSearchBean searchBean);

        /**
         * Called when a moment/comment request completes.
         *
         * @param updateError The error code returned by the request
         * @param moment      The updated {@link Moment}
         */
        void onCommentUpdated(int updateError, Moment moment);

        /**
         * Called when tag data is successfully loaded.
         *
         * @param intsr The list of {@link SearchTagMode} tags
         */
        void onTagsLoaded(List<SearchTagMode> intsr);
    }

}
