/*
 * Passes a batch collection delete result to the presenter's view: the response goes third and
 * null second, the reverse of AddCollectionCallback, so the view can tell the two replies apart.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.BatchModCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class BatchModCollectionCallback extends CacheHolder<BatchModCollectionResp> {
    private final MomentActionPresenter presenter;

    public BatchModCollectionCallback(MomentActionPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, BatchModCollectionResp resp) {
        presenter.getView().onCollectionSaved(code, null, resp);
    }
}
