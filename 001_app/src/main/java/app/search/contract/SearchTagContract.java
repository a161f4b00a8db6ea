package app.search.contract;

import com.syvitia.im.core.dao.model.SearchTagMode;

import java.util.List;

/**
 * Contract interface for the search tag feature, extending
 * {@link LocalSearchContract} with tag management capabilities.
 *
 * <p>
 * Inherits all search-related methods from
 * {@link LocalSearchContract} (e.g.,
 * {@code search(LocalSearchType, String, String, long, boolean, boolean)}
 * and its {@link LocalSearchContract.Callback}).
 * </p>
 *
 * @see Callback for tag management callback methods
 * @see LocalSearchContract for search functionality
 */
public interface SearchTagContract extends LocalSearchContract {

    /**
     * Retrieves the list of locally selected tags.
     *
     * @return A list of {@link SearchTagMode} representing the selected tags
     */
    List<SearchTagMode> getSelectedTags();

    /**
     * Clears the currently selected tags.
     */
    void clearSelection();

    /**
     * Adds a new tag.
     *
     * @param newTagName The name of the new tag to add
     */
    void addTag(String newTagName);

    /**
     * Refreshes the displayed tag data.
     */
    void refreshTags();

    /**
     * Saves the locally selected tags.
     */
    void saveTags();

    /**
     * Called after a save operation completes.
     */
    void onSaveDone();

    /**
     * Callback interface that the {@code View} implements to handle
     * tag operation results.
     */
    interface Callback {

        /**
         * Called when a tag request fails.
         *
         * @param code The error code returned by the request
         */
        void onRequestFailed(int code);

        /**
         * Called when a tag delete request fails.
         *
         * @param code The error code returned by the delete request
         */
        void onDeleteFailed(int code);

        /**
         * Called when the tag list changes due to add/remove operations.
         *
         * @param addList    Tags that were added
         * @param removeList Tags that were removed
         */
        void onTagsChanged(List<SearchTagMode> addList, List<SearchTagMode> removeList);

        /**
         * Called when the full tag list is (re)loaded.
         *
         * @param tags The list of {@link SearchTagMode} tags
         */
        void onTagsLoaded(List<SearchTagMode> tags);

        /**
         * Called when a list of tag names is loaded.
         *
         * @param datas The list of tag name strings
         */
        void onTagNamesLoaded(List<String> datas);

    }
}
