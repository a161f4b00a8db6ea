package moment.collect.contract;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Full contract for the collection screen: loading, selection, sharing and moment updates, tied to
 * the activity lifecycle.
 */
public interface MomentCollectFullContract extends ActivityDelegate {
    /**
     * Reports every event the full collection screen reacts to.
     */
    interface MomentCollectFullListener {
        void onCountUpdated(int count);

        void onIdChanged(long id);

        void onReset();

        void onRetry();

        /**
         * isVideo tells whether the collected media is a video; imgUrl is its image.
         */
        void onCollectRecorded(int errCode, String errMsg, long timeout, String imgUrl, boolean isVideo);

        void onMomentUpdated(int errCode, Moment moment);

        /**
         * Has the same parameters as MomentTagListener.onCollectAdded.
         */
        void onCollectAdded(int count, String errMsg, long timeout, long errId, long inBg);

        void onCollectionsLoaded(List<CollectionBean> items);

        void onIdsChanged(List<Long> ids);

        /**
         * manual marks updates that the user triggered.
         */
        void onCollectUpdated(int position, String folderId, long momentId, String summary, boolean manual);

        void onSelectionChanged(int position);

        void onPositionChanged(int position);

        void onPageChanged(int page);

        void onStateChanged(int state);

        void onMomentEdited(Moment moment);

        void onMessage(String errMsg);

        /**
         * Gives the item position, the maximum item count and the moment at that position.
         */
        void onMomentItem(int position, int maxItems, Moment moment);
    }

    /**
     * Get the title
     */
    String getTitle();

    /**
     * Update the selected collections
     */
    void updateSelectedIds(ArrayList<Integer> itemIds);

    void onMomentLoaded(Moment moment);

    void showMoment(Moment momentBean);

    /**
     * Share the collection
     */
    void shareCollection(final String shareUrl, final String imageUrl, final String title, final Integer stringId);

    /**
     * Show a message
     */
    void showText(final String text);

    /**
     * Update the collections for a tag
     */
    void updateCollections(String tag, List<CollectionBean> collections);

    /**
     * Set the collections
     */
    void setCollections(List<CollectionBean> items);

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
    List<CollectionBean> getCollectionsFiltered(boolean isRefresh, boolean isAggr, boolean checkSaving);


    /**
     * Called when a moment in the collection has changed.
     */
    void onMomentChanged(Moment momentItem);

    /**
     * Called when a moment has left the collection.
     */
    void onMomentRemoved(Moment momentItem);

    /**
     * Get the collection bean
     *
     * @param id the collection Id
     * @return collection bean
     */
    CollectionBean getBean(long id);

    /**
     * Convert MomentPhoto items to MomentMedia items
     *
     * @param photoItems list of MomentPhotos
     * @param item       parent item
     * @return MomentMedias
     */
    List<MomentMedia> convertPhotos(List<MomentPhoto> photoItems, Moment item);

    /**
     * Removes by the moment-list id, not by a moment id.
     */
    void removeById(long momentListId);
}
