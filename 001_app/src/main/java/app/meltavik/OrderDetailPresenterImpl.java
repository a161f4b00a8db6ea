/*
 * Requests one order's details by order id and gift id and routes the response to
 * OrderDetailRespCallback, which hands it to the view held here.
 */
package app.meltavik;

import app.norberia.ui.widget.OrderDetailPresenter;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class OrderDetailPresenterImpl extends ActivityDelegateImpl implements OrderDetailPresenter {

    public OrderDetailView view;

    public OrderDetailPresenterImpl(OrderDetailView view) {
        this.view = view;
    }

    @Override
    public void loadOrderDetail(String orderId, long giftId) {
        CoreProvider.getInstance().getMeltaVikModule().fetchOrderDetail(orderId, giftId, new OrderDetailRespCallback(this, getRouter()));
    }
}
