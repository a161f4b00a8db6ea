/*
 * Opens a clicked commodity in the in-app browser, using the commodity name as the title and, as
 * the address, the activity's shareBean text followed by the commodity id.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaHighGamesActivity;
import com.syvitia.android.im.core.model.CommodityItem;

import app.gift.adapter.CommodityAdapter;

/**
 * Handles clicks on commodity items and opens the commodity in the web browser.
 */
public class CommodityClickListener2 implements CommodityAdapter.OnCommodityClickListener {
    public final NorbeRiaHighGamesActivity owner;

    public CommodityClickListener2(NorbeRiaHighGamesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCommodityClick(int position) {
        // position must be within the adapter's current items or get throws; a null entry is
        // skipped silently.
        CommodityItem item = NorbeRiaHighGamesActivity.getAdapter(owner).getItems().get(position);
        if (item != null) {
            // Plain string concatenation: a prefix P and id 42 give "P42".
            String url = owner.shareBean() + item.iCommodityId;
            BrowserWebActivity.startBrowserWithOptions(owner, item.pcName, url, true, false);
        }
    }
}
