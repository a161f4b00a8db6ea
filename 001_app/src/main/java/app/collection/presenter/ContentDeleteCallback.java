/*
 * Completes a delete started by CollectionListPresenter.removeById. A nonzero code goes to
 * onPageChanged, and on success the id captured at construction goes to onIdChanged.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.ModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ContentDeleteCallback extends CacheHolder<ModCollectionResp> {

    public final CollectionListPresenter presenter;
    /**
     * Stored because the handler reports this id rather than reading one from the response.
     */
    public final long id;

    public ContentDeleteCallback(CollectionListPresenter presenter, RefTracker tracker, long id) {
        super(tracker);
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void onEvent2(int errCode, ModCollectionResp response) {
        if (errCode != 0) {
            presenter.view.onPageChanged(errCode);
            return;
        }
        presenter.view.onIdChanged(id);
    }
}
