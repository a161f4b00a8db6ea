/*
 * Completes an item edit started by CollectionItemPresenter.updateItem and reports to the progress
 * listener: onProgress with the code on failure, onComplete on success.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.ModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ItemUpdateCallback extends CacheHolder<ModCollectionResp> {
    public final CollectionItemPresenter presenter;

    public ItemUpdateCallback(CollectionItemPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ModCollectionResp response) {
        if (errCode != 0) {
            // Only the commentView field is used, so this callback expects a presenter built with
            // the progress-listener constructor.
            CollectionItemPresenter.getCommentView(presenter).onProgress(errCode);
        } else {
            CollectionItemPresenter.getCommentView(presenter).onComplete();
        }
    }
}
