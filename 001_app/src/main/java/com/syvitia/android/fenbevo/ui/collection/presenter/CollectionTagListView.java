/*
 * Presenter contract for browsing collections by tag, type or search text. It returns the local
 * tag list and sends items together with a tag name. Filtered item lists arrive through
 * CollectionTagListCallback.
 */
package com.syvitia.android.fenbevo.ui.collection.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionTag;

import java.util.ArrayList;
import java.util.List;

public interface CollectionTagListView extends ActivityPresenter {

    List<CollectionTag> getTagList();
    void addItemsToTag(String tagName, ArrayList<CollectionBean> items);

    void loadTagItems(String tag);
    void loadTagItemsByName(String tag);
    void loadItemsByType(int typeId);

    interface CollectionTagListCallback {

        void onTagsLoaded(List<String> tags);
        void onItemsLoaded(List<CollectionBean> data, String keyword);
        void onDataRefreshed();
    }
}
