/*
 * Receives the reply to the batch brief info request from setCollections and passes only the error
 * code to the view through onSelectionChanged.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.BatchGetSimpleCollectionInfoResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 功能描述：批量获取收藏简要信息之后的回调
 */
public class SimpleCollectionInfoCallback extends CacheHolder<BatchGetSimpleCollectionInfoResponse> {

    private final MomentCollectionPresenter presenter;

    public SimpleCollectionInfoCallback(MomentCollectionPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int errCode, BatchGetSimpleCollectionInfoResponse event) {
        // The response body is not read, and nothing happens without a view.
        if (presenter.view!=null) {
            presenter.view.onSelectionChanged(errCode);
        }
    }
}
