/*
 * Contract, extending ActivityDelegate, for collection tags and collections. It covers count and
 * tag changes, adding collections under a tag, sharing, removing a tag, listing tags and a loaded
 * moment. MomentTagListener carries results back: updated tag lists, recorded, added and updated
 * collect outcomes with ids and summaries, added collections per tag, messages and retry.
 */
package moment.collect.contract;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.im.core.dao.model.Moment;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public interface MomentCollectContract extends ActivityDelegate {
    void onCountChanged(final int position);

    void onTagChanged(final String tag);

    /**
     * Add collections for a tag
     */
    void addCollections(final String tag, final ArrayList<CollectionBean> items);

    /**
     * Share the collection
     */
    void shareCollection(final String shareUrl, final String imageUrl, final String title, final Integer context);

    /**
     * Remove the tag
     */
    void removeTag(String tag);

    /**
     * Get the collection tags
     *
     * @return tag list
     */
    List<CollectionTag> getTags();

    interface MomentTagListener {
        void onTagsUpdated(List<String> tags);

        void onCollectRecorded(int status, String collectionId, long momentId, String summary, boolean add);

        void onMessage(String errMsg);

        void onCollectionsAdded(List<CollectionBean> items, String tag);

        /**
         * Has the same signature as onCollectAdded in MomentCollectFullContract's listener.
         */
        void onCollectAdded(int count, String errMsg, long timeOutMs, long errId, long inBg);

        void onRetry();

        void onCollectUpdated(int position, String folderId, long momentId, String summary, boolean manual);
    }

    void onMomentLoaded(Moment moment);
}
