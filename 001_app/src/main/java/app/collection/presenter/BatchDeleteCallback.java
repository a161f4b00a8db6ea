/*
 * Handles the reply to a batch collection change made by the list presenter. On failure it reports
 * the error code; otherwise it collects the ids of the entries the server accepted and hands them
 * to the list view.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.response.BatchModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class BatchDeleteCallback extends CacheHolder<BatchModCollectionResp> {

    public final CollectionListPresenter presenter;

    public BatchDeleteCallback(CollectionListPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, BatchModCollectionResp response) {
        // Any nonzero code stops here, so no partial id list reaches the view.
        if (errCode != 0) {
            presenter.view.onStateChanged(errCode);
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (ModCollectionResult item : response.ptList) {
            // Only entries with iResult 0 are kept; for example, results for ids 5, 6 and 7 with
            // iResult 0, 3 and 0 yield [5, 7].
            if (item.iResult == 0) {
                ids.add(Long.valueOf(item.iCollectionId));
            }
        }
        presenter.view.onIdsChanged(ids);
    }
}
