/*
 * Handles the commodity list fetched for GiftListPresenter: it builds a list, passes it with the
 * error code to the view, and stores it on the presenter.
 */
package app.meltavik;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.CommodityItem;
import com.syvitia.android.im.core.response.GetCommodityListResp;

import java.util.ArrayList;

public class CommodityLoadCallback extends CacheHolder<GetCommodityListResp> {

    public final GiftListPresenter presenter;

    public CommodityLoadCallback(GiftListPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GetCommodityListResp response) {
        if (GiftListPresenter.getListener(presenter) == null) return;

        ArrayList<CommodityItem> commoditys = new ArrayList<>();
        // Items are copied only when the count is positive and the list is non-null, so a count of
        // 0 yields an empty list even if items were sent.
        if (response.iCommodityCount > 0 && response.ptCommodityList != null) {
            for (CommodityItem item : response.ptCommodityList) {
                commoditys.add(item);
            }
        }
        // The view gets the error code alongside the list and is shown the list before the
        // presenter stores it.
        GiftListPresenter.getListener(presenter).showCommodities(errorCode, commoditys);
        GiftListPresenter.setCommodityList(presenter, commoditys);
    }
}
