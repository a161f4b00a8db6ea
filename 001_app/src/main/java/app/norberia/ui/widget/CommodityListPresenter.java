/*
 * Contract for a paged commodity list: the presenter loads items, optionally clearing first, and
 * the view gets items with page numbers or an error code.
 */
package app.norberia.ui.widget;

import com.syvitia.android.im.core.model.CommodityItem;

import java.util.ArrayList;

import app.lifecycle.delegate.ActivityDelegate;

public interface CommodityListPresenter extends ActivityDelegate {
    void loadCommodityItems(boolean clear);

    interface CommodityListView {
        void showError(int errCode);

        void showCommodities(ArrayList<CommodityItem> items, long iCurrentPage, long iTotalPages);
    }
}
