/*
 * Contract for the order detail screen, implemented by OrderDetailPresenterImpl; the view receives
 * the response with its error code.
 */
package app.norberia.ui.widget;

import com.syvitia.android.im.core.response.GetOrderDetailResp;

import app.lifecycle.delegate.ActivityDelegate;

public interface OrderDetailPresenter extends ActivityDelegate {
    void loadOrderDetail(String orderId, long giftId);

    interface OrderDetailView {
        void onOrderDetailLoaded(int errCode, GetOrderDetailResp orderDetail);
    }
}
