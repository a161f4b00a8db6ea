/*
 * Loads commodities in pages of 20 and keeps the running offset, which CommodityListCallback
 * advances after each successful page.
 */
package app.meltavik;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.norberia.ui.widget.CommodityListPresenter;

public class CommodityPresenter extends ActivityDelegateImpl implements CommodityListPresenter {

    public CommodityListView listener;
    public long offset = 0;

    public CommodityPresenter(CommodityListView listener) {
        this.listener = listener;
    }

    @Override
    public void loadCommodityItems(boolean reset) {
        // A reset starts again at offset 0; otherwise the request continues from the last next
        // skip.
        if (reset) {
            offset = 0;
        }
        CoreProvider.getInstance().getMeltaVikModule().fetchCommodityList(offset, 20, new CommodityListCallback(this, getRouter()));
    }
}
