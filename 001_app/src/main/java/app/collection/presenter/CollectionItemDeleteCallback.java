/*
 * Completes a delete started by CollectionItemPresenter.removeById. On failure the error code goes
 * to onPageChanged, and on success the stored id goes to onIdChanged. Each call is made to the
 * item view and to the list listener, whichever are set.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.ModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CollectionItemDeleteCallback extends CacheHolder<ModCollectionResp> {

    public final CollectionItemPresenter presenter;
    /**
     * The id passed to removeById, echoed back to the listeners on success instead of being read
     * from the response.
     */
    public final long id;

    public CollectionItemDeleteCallback(CollectionItemPresenter presenter, RefTracker tracker,
            long id) {
        super(tracker);
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void onEvent2(int errCode, ModCollectionResp response) {
        if (errCode != 0) {
            if (CollectionItemPresenter.getCollectionView(presenter) != null) {
                CollectionItemPresenter.getCollectionView(presenter).onPageChanged(errCode);
            }
            if (CollectionItemPresenter.getItemListener(presenter) != null) {
                CollectionItemPresenter.getItemListener(presenter).onPageChanged(errCode);
            }
            // Returning here keeps a failed delete from also reporting the id as changed.
            return;
        }
        if (CollectionItemPresenter.getCollectionView(presenter) != null) {
            CollectionItemPresenter.getCollectionView(presenter).onIdChanged(id);
        }
        if (CollectionItemPresenter.getItemListener(presenter) != null) {
            CollectionItemPresenter.getItemListener(presenter).onIdChanged(id);
        }
    }
}
