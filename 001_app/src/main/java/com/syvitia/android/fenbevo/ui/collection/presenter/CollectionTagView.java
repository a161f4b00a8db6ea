/*
 * Presenter contract for editing the tags of one collection or of a batch of collections, and for
 * reading the tag list and a collection's tag names. Outcomes and error codes are delivered
 * through CollectionTagCallback.
 */
package com.syvitia.android.fenbevo.ui.collection.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.CollectionTag;

import java.util.ArrayList;
import java.util.List;

public interface CollectionTagView extends ActivityPresenter {

    List<CollectionTag> getTagList();
    void updateTags(long collectionId, List<String> tags);
    String[] getTagNames(long collectionId);
    void batchUpdateTags(ArrayList<Integer> collectionIdList, ArrayList<String> tagNameList);

    interface CollectionTagCallback {

        void onTagsUpdated();
        void onTagsLoaded(List<String> tags);
        void onBatchUpdated(List<Long> collectionIds);
        void onUpdateError(int errCode);
        void onBatchError(int errCode);
    }
}
