/*
 * Handles a pick in the game-name dropdown. It shows the chosen name and hides the popup view. It
 * passes the index to the discount presenter as the filter selection. It records a click for any
 * pick past the first entry, then dismisses the dropdown.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

import app.norberia.ui.widget.DiscountPresenter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * Item click listener for the game name dropdown list.
 */
public class GiftListItemClickListener implements BaseListAdapter.ItemClickListener {
    public final NorbeRiaGameGiftListFragment owner;

    public GiftListItemClickListener(NorbeRiaGameGiftListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, int index) {
        // index must be valid for the fragment's game-name list, or get throws.
        NorbeRiaGameGiftListFragment.getGameNameView(owner).setText(NorbeRiaGameGiftListFragment.getGameNames(owner).get(index));
        NorbeRiaGameGiftListFragment.getPopupView(owner).setVisibility(View.GONE);
        // Filter
        ((DiscountPresenter) NorbeRiaGameGiftListFragment.getDiscountPresenter(owner)).setSelectedIndex(index);
        // Index 0 is not tracked; any index above it is.
        if (index > 0) {
            NorbeRiaGameGiftListFragment.trackClick("04020422");
        }
        NorbeRiaGameGiftListFragment.getDropdownPopup(owner).dismiss();
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
