/*
 * Receives discount-presenter results for the all-games screen. Game lists hide the loading
 * indicator and are handed to the activity's adapter through setGames. Errors hide it and show a
 * toast. Gift and notify callbacks do nothing.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaAllGamesActivity;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import app.error.ErrorMessages;
import app.norberia.ui.widget.DiscountPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Discount view implementation that feeds the all-games activity.
 */
public class AllGamesRequestListener implements DiscountPresenter.DiscountView {
    public final NorbeRiaAllGamesActivity owner;

    public AllGamesRequestListener(NorbeRiaAllGamesActivity owner) {
        this.owner = owner;
    }

    /**
     * Gift results are ignored here; only game lists change this screen.
     */
    @Override
    public void showGifts(List<MeltaVikGiftInfo> gifts, boolean hasMore, boolean isSearch, boolean isNotify) {
    }

    @Override
    public void showError(int errCode) {
        owner.showLoading(false);
        ErrorMessages.showErrorToast(errCode);
    }

    @Override
    public void onNotifyUpdated(boolean itemOnly) {
    }

    @Override
    public void showGameInfos(ArrayList<GBCSimpleGameInfo> gameInfos) {
        // Loading is hidden before the list is set, just as it is on the error path.
        owner.showLoading(false);
        NorbeRiaAllGamesActivity.getAdapter(owner).setGames(gameInfos);
    }
}
