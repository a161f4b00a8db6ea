/*
 * A no-op implementation of every CollectionListener method, so a caller can extend it and
 * override only the events it needs.
 */
package com.syvitia.android.fenbevo.ui.collection.listener;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

/**
 * Each body is empty, so any event that is not overridden is dropped without effect, including
 * error codes passed to onErrorCode.
 */
public class EmptyCollectionListener implements CollectionListener {
    @Override
    public void onCollectionDeleted(long id) {

    }

    @Override
    public void onCollectionUpdated(CollectionBean collectionBean) {

    }

    @Override
    public void onCollectionHidden(long id) {

    }

    @Override
    public void onCollectionShown(long id) {

    }

    @Override
    public void onItemAdded(CollectionItem item) {

    }

    @Override
    public void onItemRemoved(CollectionItem item) {

    }

    @Override
    public void onErrorCode(int errCode) {

    }

    @Override
    public void onTagChanged(String tag) {

    }
}
