/*
 * Turns the reply to a batch collection change into view calls: a failure code goes to
 * onStateChanged, otherwise the ids of the collections the server accepted go to onIdsChanged.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.model.ModCollectionResult;
import com.syvitia.android.im.core.response.BatchModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：批量修改收藏之后的回调
 */
public class BatchModCollectionCallback extends CacheHolder<BatchModCollectionResp> {

    private final MomentCollectionPresenter presenter;

    public BatchModCollectionCallback(MomentCollectionPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errCode, BatchModCollectionResp event) {
        if (errCode != 0) {
            presenter.view.onStateChanged(errCode);
        } else {
            List<Long> list = new ArrayList<>();
            for (ModCollectionResult result : event.ptList) {
                // Only entries with iResult 0 are kept; e.g. results (4, 0) and (9, 1) yield the
                // list [4]. An empty list is still sent.
                if (result.iResult == 0) {
                    list.add(result.iCollectionId);
                }
            }
            presenter.view.onIdsChanged(list);
        }
    }
}
