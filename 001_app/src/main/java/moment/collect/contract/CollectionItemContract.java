/*
 * Contract, extending ActivityDelegate, for collection item data: looking up items and beans by
 * id, by tag or by bean, and updating or removing items. Three nested listeners carry results
 * back. ItemListListener adds load state and whole-list delivery. ItemViewListener has the same
 * per-item, range, page, id and retry events but lacks those two. ItemProgressListener reports
 * progress by position and completion.
 */
package moment.collect.contract;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface CollectionItemContract extends ActivityDelegate {
    interface ItemListListener {
        void onLoadStateChanged(int state);

        void onIdChanged(long id);

        void onPageChanged(int page);

        void onItemsLoaded(List<CollectionItem> items);

        void onItemUpdated(CollectionItem item);

        void onItemInserted(int position, CollectionItem item);

        void onRangeChanged(int oldSize, int newSize, int positionStart);

        void onRetry();
    }

    interface ItemViewListener {
        void onIdChanged(long id);

        void onPageChanged(int page);

        void onItemUpdated(CollectionItem item);

        void onItemInserted(int position, CollectionItem item);

        void onRangeChanged(int oldSize, int newSize, int positionStart);

        void onRetry();
    }

    interface ItemProgressListener {
        void onComplete();

        void onProgress(int position);
    }

    void updateBean(String tag, CollectionBean bean);

    List<CollectionItem> getItemsByTag(String state, long id);

    void updateItem(CollectionItem item, String tag);

    void removeItem(CollectionItem item);

    void removeById(long id);

    CollectionItem getItem(long id);

    List<CollectionItem> getItemsByBean(long id);

    CollectionBean getBean(long id);
}
