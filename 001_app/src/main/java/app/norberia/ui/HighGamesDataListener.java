/*
 * Applies commodity-list pages to the high-games activity. The first page (last id still 0)
 * replaces the adapter's items, and later pages append. The last id only moves up, to the highest
 * lowestId seen. Once the adapter holds at least totalCount items, load-more is switched off.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaHighGamesActivity;
import com.syvitia.android.im.core.model.CommodityItem;

import app.error.ErrorMessages;
import app.norberia.ui.widget.CommodityListPresenter;

import java.util.ArrayList;

/**
 * Commodity-list view callback for the HighGames activity.
 */
public class HighGamesDataListener implements CommodityListPresenter.CommodityListView {
    public final NorbeRiaHighGamesActivity owner;

    public HighGamesDataListener(NorbeRiaHighGamesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void showCommodities(ArrayList<CommodityItem> commodities, long lowestId, long totalCount) {
        owner.showLoading(false);
        // A last id of 0 marks a fresh load, so the list is replaced rather than extended.
        if (NorbeRiaHighGamesActivity.getLastId(owner) == 0) {
            NorbeRiaHighGamesActivity.getAdapter(owner).setItems(commodities);
        } else {
            NorbeRiaHighGamesActivity.getAdapter(owner).appendItems(commodities);
        }
        // Keeps the largest value seen: last id 50 and lowestId 30 leave it at 50.
        if (lowestId > NorbeRiaHighGamesActivity.getLastId(owner)) {
            NorbeRiaHighGamesActivity.setLastId(owner, lowestId);
        }
        // Example: 20 items shown with totalCount 20 ends paging; 20 of 35 keeps load-more on.
        if (NorbeRiaHighGamesActivity.getAdapter(owner).getItemCount() >= totalCount) {
            NorbeRiaHighGamesActivity.setNoMoreData(owner, true);
            NorbeRiaHighGamesActivity.setLoadMoreEnabled(owner, false);
            return;
        }
        NorbeRiaHighGamesActivity.setNoMoreData(owner, false);
        // More data remains; this page's loading is finished.
        NorbeRiaHighGamesActivity.setLoadingFor(owner, false);
    }

    @Override
    public void showError(int errCode) {
        // Errors only hide loading and show a toast; items and paging state stay as they were.
        owner.showLoading(false);
        ErrorMessages.showErrorToast(errCode);
    }
}
