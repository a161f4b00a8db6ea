/*
 * Forwards the order detail response and its error code to the order detail view held by the
 * presenter.
 */
package app.meltavik;

import com.syvitia.android.im.core.response.GetOrderDetailResp;

import app.norberia.ui.widget.OrderDetailPresenter;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class OrderDetailRespCallback extends CacheHolder<GetOrderDetailResp> {

    private final OrderDetailPresenterImpl presenter;

    public OrderDetailRespCallback(OrderDetailPresenterImpl presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetOrderDetailResp result) {
        OrderDetailPresenter.OrderDetailView view = presenter.view;
        // A null result skips the view entirely, so the view only ever sees errCode together with
        // a response.
        if (view != null && result != null) {
            view.onOrderDetailLoaded(errCode, result);
        }
    }
}
