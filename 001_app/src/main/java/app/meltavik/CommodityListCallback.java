/*
 * Receives a page of commodities for CommodityPresenter. On success it copies the items into a new
 * list, stores the server's next skip as the presenter's offset, and hands the list, next skip and
 * total count to the view. On failure it shows the error code instead.
 */
package app.meltavik;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.CommodityItem;
import com.syvitia.android.im.core.response.GetCommodityListResp;

import java.util.ArrayList;

public class CommodityListCallback extends CacheHolder<GetCommodityListResp> {

    public final CommodityPresenter presenter;

    public CommodityListCallback(CommodityPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GetCommodityListResp response) {
        // With no view attached the response is dropped and the offset stays unchanged.
        if (presenter.listener == null) return;

        if (errorCode != 0) {
            presenter.listener.showError(errorCode);
        } else {
            ArrayList<CommodityItem> commodities = new ArrayList<>();
            // A null list from the server becomes an empty list rather than an error.
            if (response.ptCommodityList != null) {
                for (CommodityItem item : response.ptCommodityList) {
                    commodities.add(item);
                }
            }
            // The next request starts at the server's next skip; the paging values also go to the
            // view.
            presenter.offset = response.iNextSkip;
            presenter.listener.showCommodities(commodities, response.iNextSkip, response.iCommodityCount);
        }
    }
}
