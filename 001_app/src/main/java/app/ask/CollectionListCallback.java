/*
 * Finishes the collection sync started by AskPresenter.refreshAsks by showing a collection list on
 * the presenter's view.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.im.core.dao.model.CollectionBean;

import java.util.List;

public class CollectionListCallback extends CacheHolder<GetCollectionListResp> {

        public final AskPresenter presenter;
        /**
         * The list the presenter read before syncing; it is shown as is when the sync succeeds
         * without a body.
         */
        public final List fallbackList;

        public CollectionListCallback(AskPresenter presenter, RefTracker tracker, List fallbackList) {
            super(tracker);
            this.presenter = presenter;
            this.fallbackList = fallbackList;
        }

        @Override
        public void onResponse(int errCode, GetCollectionListResp result) {
            switch (errCode) {
                case 0:
                    if (result == null) {
                        AskPresenter.getView(presenter).onCollectionsLoaded(fallbackList);
                        return;
                    }
                    // With a body, the list is read again from the collection module rather than
                    // taken from the response.
                    List<CollectionBean> appList = CoreProvider.getInstance().getCollectionModule().getCollections(true, false);
                    AskPresenter.getView(presenter).onCollectionsLoaded(appList);
                    break;

                // Code 10000 and every other nonzero code leave the view untouched.
                case 10000:
                    return;

                default:
                    break;
            }
        }
    }
