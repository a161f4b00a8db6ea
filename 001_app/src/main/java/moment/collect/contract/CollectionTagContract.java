package moment.collect.contract;

import com.syvitia.im.core.dao.model.CollectionTag;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag operations for collections, bound to an activity lifecycle through ActivityDelegate.
 */
public interface CollectionTagContract extends ActivityDelegate {
    /**
     * Get the tags
     *
     * @return tags list
     */
    List<CollectionTag> getTags();

    /**
     * Update the selected tags
     */
    void updateSelection(ArrayList<Integer> collectionType, ArrayList<String> tagTag);

    /**
     * Get the tag names
     */
    String[] getTagNames(long curTag);

    /**
     * Reports tag loading results. onEmpty reports an empty result and onErrorCode reports a
     * failure code.
     */
    interface TagListener {
        void onIdsLoaded(List<Long> ids);

        void onTagsLoaded(List<String> tags);

        void onIndexChanged(int index);

        void onEmpty();

        void onErrorCode(int errorCode);
    }

    /**
     * Update the tags
     */
    void updateTags(long curTag, List<String> tagList);
}
