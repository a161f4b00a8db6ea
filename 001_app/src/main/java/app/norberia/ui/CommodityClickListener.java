/*
 * Item click handler for the fragment's high-game list. It looks up the clicked CommodityItem in
 * that list's adapter, builds a URL from the fragment's shop URL plus the item id, and opens it in
 * BrowserWebActivity with the item name as title.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;
import com.syvitia.android.im.core.model.CommodityItem;

public class CommodityClickListener implements BaseListAdapter.ItemClickListener {

    public final NorbeRiaFragment fragment;

    public CommodityClickListener(NorbeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current item list, so it must come from that same
        // adapter.
        CommodityItem item = (CommodityItem) NorbeRiaFragment.getHighGameAdapter(fragment).getItems().get(position);
        if (item != null) {

            // The id is appended by plain concatenation, so the shop URL must already end where an
            // id can follow.
            String url = fragment.getShopUrl() + item.iCommodityId;

            BrowserWebActivity.startBrowserWithOptions(fragment.getActivity(), item.pcName, url, true, false);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long clicks are not consumed.
        return false;
    }

}
