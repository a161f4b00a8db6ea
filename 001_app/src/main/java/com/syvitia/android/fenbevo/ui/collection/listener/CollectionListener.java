/*
 * Callback contract for collection events: a collection deleted, updated, hidden or shown by id,
 * an item added or removed, an error code, and a tag change.
 */
package com.syvitia.android.fenbevo.ui.collection.listener;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

public interface CollectionListener {

    void onCollectionDeleted(long id);

    void onCollectionUpdated(CollectionBean collectionBean);

    void onCollectionHidden(long id);

    void onCollectionShown(long id);

    void onItemAdded(CollectionItem item);

    void onItemRemoved(CollectionItem item);

    void onErrorCode(int errCode);

    void onTagChanged(String tag);
}
