/*
 * Handles the reply to a batch tag change issued by CollectionTagPresenter2. A nonzero error code
 * goes to its view, and on success the view gets the ids of the collections the server changed.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.response.BatchModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class BatchModCallback extends CacheHolder<BatchModCollectionResp> {

    public final CollectionTagPresenter2 presenter;

    public BatchModCallback(CollectionTagPresenter2 presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, BatchModCollectionResp response) {
        if (errCode != 0) {
            CollectionTagPresenter2.getView(presenter).onErrorCode(errCode);
            return;
        }
        // Each int iCollectionId is boxed to a Long, and entries with a nonzero iResult are
        // dropped. An empty ptList yields an empty list that is still delivered.
        List<Long> ids = new ArrayList<>();
        for (ModCollectionResult item : response.ptList) {
            if (item.iResult == 0) {
                ids.add(Long.valueOf(item.iCollectionId));
            }
        }
        CollectionTagPresenter2.getView(presenter).onIdsLoaded(ids);
    }
}
