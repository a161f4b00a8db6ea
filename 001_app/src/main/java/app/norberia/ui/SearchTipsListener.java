/*
 * Turns a checked search tag into a filtered reload. It stores the tag index in the search
 * presenter and shows loading if no search has run yet. It tracks taps past the first tag, then
 * reloads discounts through the filter presenter. Finally it hides the overlay and tips and shows
 * the matching game name as the title.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;
import com.syvitia.android.fenbevo.ui.widget.SearchTipsFlowView;

import app.norberia.ui.widget.DiscountPresenter;

/**
 * Listener for the search tips flow view that drives search behaviour.
 */
public class SearchTipsListener implements SearchTipsFlowView.OnTagCheckedListener {
    public final NorbeRiaGameGiftListFragment owner;

    public SearchTipsListener(NorbeRiaGameGiftListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTagChecked(int index) {
        ((DiscountPresenter) NorbeRiaGameGiftListFragment.getSearchPresenter(owner)).setSelectedIndex(index);
        // Loading is shown only while no search has run yet.
        if (!NorbeRiaGameGiftListFragment.hasSearched(owner)) {
            owner.showLoading(true);
        }
        // Track click.
        if (index > 0) {
            NorbeRiaGameGiftListFragment.trackTagClick("04020422");
        }
        // Filter
        ((DiscountPresenter) NorbeRiaGameGiftListFragment.getFilterPresenter(owner)).loadDiscounts(true);
        // Hidden directly here, without the fade-out animation.
        NorbeRiaGameGiftListFragment.getOverlayView(owner).setVisibility(View.GONE);
        NorbeRiaGameGiftListFragment.getSearchTipsView(owner).setVisibility(View.GONE);

        // index must be valid for the game-name list, or get throws; the title is set after the
        // reload is requested.
        NorbeRiaGameGiftListFragment.getGameTitleView(owner).setText(NorbeRiaGameGiftListFragment.getGameNames(owner).get(index));
    }

    /**
     * Check-state changes are ignored.
     */
    @Override
    public void onTagStateChanged(int position, boolean checked) {
    }
}
