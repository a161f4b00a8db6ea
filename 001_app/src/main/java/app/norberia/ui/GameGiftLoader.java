/*
 * Runs when a game-profile load for the gift list fragment ends. It first stops the loading state.
 * On success it rebuilds the package filter from the game's package list and reapplies the
 * selection. After that, whatever the error code, it asks the discount presenter to reload
 * discounts from the start.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;
import com.syvitia.android.im.core.model.GBCGamePkgInfo;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import app.game.profile.EmptyGameProfileListener;
import app.norberia.ui.widget.DiscountPresenter;

import java.util.ArrayList;

/**
 * Game-profile listener that loads a game's discounts when the profile is ready.
 */
public class GameGiftLoader extends EmptyGameProfileListener {
    public final NorbeRiaGameGiftListFragment owner;

    public GameGiftLoader(NorbeRiaGameGiftListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadError(int errCode) {
        super.onLoadError(errCode);
        NorbeRiaGameGiftListFragment.setLoading(owner, false);

        // Only errCode 0 rebuilds the filter; any other value skips straight to loading discounts.
        if (errCode == 0) {
            ArrayList<String> pkgIds = new ArrayList<>();
            ArrayList<String> pkgNames = new ArrayList<>();

            // With no game info or an empty package array the filter gets two empty lists, and ids
            // and names always stay aligned by index.
            GBCSimpleGameInfo simpleGameInfo = NorbeRiaGameGiftListFragment.getGameSource(owner).getSimpleGameInfo();
            if (simpleGameInfo != null) {
                GBCGamePkgInfo[] pkgInfoList = simpleGameInfo.ptGamePkgList;
                if (pkgInfoList != null && pkgInfoList.length > 0) {
                    for (GBCGamePkgInfo pkgInfo : pkgInfoList) {
                        pkgIds.add(pkgInfo.pcGamePkgId);
                        pkgNames.add(pkgInfo.pcGameName);
                    }
                }
            }
            // Fill filters
            NorbeRiaGameGiftListFragment.setFilters(owner,
                    NorbeRiaGameGiftListFragment.getSelectedGameId(owner),
                    pkgIds, pkgNames);
            // Called after setFilters, so the selection is applied to the filters just set.
            NorbeRiaGameGiftListFragment.applySelection(owner);
        }
        // Load gifts
        ((DiscountPresenter) NorbeRiaGameGiftListFragment.getGiftPresenter(owner)).loadDiscounts(true);
    }
}
