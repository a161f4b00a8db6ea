/*
 * Drives a paged gift list for one game. loadDiscounts and toggleNotify read the game id, the
 * selected type filter and the paging keys kept in the public fields here, and pass them to the
 * module. GiftPageCallback and NotifyToggleCallback then write the next keys and the notify flag
 * back before they update the view. setGameId, setFilters and setSelectedIndex are expected to run
 * before any load, because both requests read typeFilters.
 */
package app.meltavik;

import java.util.ArrayList;

import app.norberia.ui.widget.DiscountPresenter;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class DiscountPresenterImpl extends ActivityDelegateImpl implements DiscountPresenter {

    public DiscountView view;
    
    /**
     * Paging key and cursor sent with each request. A cleared load resets them, and
     * GiftPageCallback advances them from each result.
     */
    public String pageKey;
    public long pageCursor;
    public long gameId;
    public ArrayList<String> typeFilters;
    public ArrayList<String> otherFilters;
    public int selectedIndex;
    public boolean isNotify;

    public DiscountPresenterImpl(DiscountView view) {
        this.view = view;
    }

    @Override
    public void loadDiscounts(boolean clear) {
        if (clear) {
            pageKey = "0";
            pageCursor = 0;
        }
        // An empty filter list sends no type. Otherwise selectedIndex picks the entry, so it must
        // lie within typeFilters.
        String type = typeFilters.size() == 0 ? "" : typeFilters.get(selectedIndex);
        CoreProvider.getInstance().getMeltaVikModule().fetchGiftPageByGame(gameId, type, pageKey, pageCursor, 10L, new GiftPageCallback(this, getRouter(), clear));
    }

    @Override
    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    @Override
    public void toggleNotify() {
        String type = typeFilters.size() == 0 ? "" : typeFilters.get(selectedIndex);
        CoreProvider.getInstance().getMeltaVikModule().subscribeNewGift(gameId, type, !isNotify, new NotifyToggleCallback(this, getRouter()));
    }

    @Override
    public void loadGameInfoList() {
        CoreProvider.getInstance().getMeltaVikModule().fetchAllGameList(new GameInfoCallback(this, getRouter()));
    }

    @Override
    public void setFilters(ArrayList<String> typeTitles, ArrayList<String> otherTitles) {
        typeFilters = typeTitles;
        otherFilters = otherTitles;
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
