/*
 * Passes the result of the add-collection request from AskPresenter.setAnonymous to the view's
 * onCollectionChanged, with this response first and null in the batch slot.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.AddCollectionResp;

public class CollectionAddCallback extends CacheHolder<AddCollectionResp> {

        public final AskPresenter presenter;

        public CollectionAddCallback(AskPresenter presenter, RefTracker tracker) {
            super(tracker);
            this.presenter = presenter;
        }

        @Override
        public void onResponse(int errCode, AddCollectionResp result) {
            AskPresenter.getView(presenter).onCollectionChanged(errCode, result, null);
        }

    }
