package moment.collect.contract;

import com.syvitia.im.core.dao.model.CollectionBean;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean-level store for collections, with loading and filtering on refresh or aggregation flags.
 */
public interface CollectionBeanContract extends ActivityDelegate {

    /**
     * Reports list loading: count, ids, pages, state and reset or retry.
     */
    interface CollectionListListener {
        void onCountUpdated(int size);

        void onIdChanged(long id);

        void onCollectionsLoaded(List<CollectionBean> items);

        void onIdsChanged(List<Long> ids);

        void onPageChanged(int page);

        void onStateChanged(int state);

        void onReset();

        void onRetry();
    }

    /**
     * Get the collections
     *
     * @return collections list
     */
    List<CollectionBean> getCollections(boolean isRefresh, boolean isAggr);

    /**
     * Get the filtered collections
     *
     * @return collections list
     */
    List<CollectionBean> getCollectionsFiltered(boolean isRefresh, boolean isAggr, boolean checkTags);

    /**
     * Update the selected IDs
     */
    void updateSelectedIds(ArrayList<Integer> itemIds);

    /**
     * Update the collections for a tag
     */
    void updateCollections(String tag, List<CollectionBean> items);

    /**
     * Get the collection bean
     */
    CollectionBean getBean(long folderId);

    /**
     * Takes a collection id, while getBean takes a folder id.
     */
    void removeById(long collectId);
}
