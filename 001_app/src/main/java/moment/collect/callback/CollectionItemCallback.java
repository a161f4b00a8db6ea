/*
 * Reports collection items added or changed, an id removed, and a position change.
 */
package moment.collect.callback;

import com.syvitia.im.core.dao.model.CollectionItem;

public interface CollectionItemCallback {
    void onItemAdded(CollectionItem item);

    void onItemChanged(CollectionItem item);

    void onIdRemoved(String id);

    void onPositionChanged(int position);
}
