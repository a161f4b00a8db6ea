/*
 * Passes the result of the batch collection change from AskPresenter.setAnonymous to the view's
 * onCollectionChanged, with null in the add slot and this response in the batch slot.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.BatchModCollectionResp;

public class CollectionBatchModCallback extends CacheHolder<BatchModCollectionResp> {

        public final AskPresenter presenter;

        public CollectionBatchModCallback(AskPresenter presenter, RefTracker tracker) {
            super(tracker);
            this.presenter = presenter;
        }

        @Override
        public void onResponse(int errCode, BatchModCollectionResp result) {
            AskPresenter.getView(presenter).onCollectionChanged(errCode, null, result);
        }

    }
