/*
 * Loads the gift screen's data. Each setRefreshing call requests one gift page of 10, the full
 * game list and the first 20 commodities. Each request's callback writes its result back through
 * the static setters. Paging state lives in pageIndex and lastMeldeLorId, which the gift callback
 * advances. loadMore instead takes the module's getGiftResult and shows it directly.
 */
package app.meltavik;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.norberia.ui.widget.GameInfoPresenter;
import com.syvitia.android.im.core.model.CommodityItem;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import java.util.ArrayList;

public class GiftListPresenter extends ActivityDelegateImpl implements GameInfoPresenter {

    /**
     * The view; the callbacks read it through getListener.
     */
    public GameInfoView listener;

    /**
     * Position for the next gift request; a reset refresh sets it to page 0 and id "0".
     */
    public long pageIndex;
    public String lastMeldeLorId;


    /**
     * Latest results written by the game, commodity and gift callbacks through the static setters.
     */
    public ArrayList<GBCSimpleGameInfo> gameList;
    public ArrayList<CommodityItem> commodityList;
    public GiftGetResult giftResult;

    public GiftListPresenter(GameInfoView listener) {
        this.listener = listener;
    }

    // Accessors used by the response callbacks.
    public static GameInfoView getListener(GiftListPresenter presenter) {
        return presenter.listener;
    }

    @Override
    public void setRefreshing(boolean reset) {
        // Without a reset, the request continues from where the last successful page left off,
        // e.g. after a page with index 0 the next call asks for page 1.
        if (reset) {
            lastMeldeLorId = "0";
            pageIndex = 0;
        }
        CoreProvider.getInstance().getMeltaVikModule().fetchGiftPage(lastMeldeLorId, pageIndex, 10, new GiftListCallback(this, getRouter()));
        // The game and commodity lists are requested on every call, reset or not.
        loadGameList();
        loadCommodityList();
    }

    public void loadCommodityList() {
        // Commodities here always start at offset 0 with 20 items, because this presenter keeps no
        // commodity offset.
        CoreProvider.getInstance().getMeltaVikModule().fetchCommodities(0, 20, new CommodityLoadCallback(this, getRouter()));
    }

    public void loadGameList() {
        CoreProvider.getInstance().getMeltaVikModule().fetchAllGameList(new GameListCallback(this, getRouter()));
    }

    @Override
    public void loadMore() {
        // If the module holds no result, nothing happens apart from giftResult becoming null.
        // Otherwise the paging state advances as in GiftListCallback, and the stored top list and
        // info list are shown with the refresh flag true.
        giftResult = CoreProvider.getInstance().getMeltaVikModule().getGiftResult();
        if (giftResult != null) {
            lastMeldeLorId = giftResult.llLastMeldeLorId;
            pageIndex = giftResult.iPageIndex + 1;
            listener.showMoreGifts(giftResult.topList, true);
            listener.showGifts(giftResult.infoList, true, giftResult.iCount >= 10);
        }
    }

    /**
     * Static setters used by the callbacks; each stores its value on the presenter and returns it.
     */
    public static GiftGetResult setGiftResult(GiftListPresenter presenter, GiftGetResult giftResult) {
        presenter.giftResult = giftResult;
        return giftResult;
    }

    public static long setPageIndex(GiftListPresenter presenter, long pageIndex) {
        presenter.pageIndex = pageIndex;
        return pageIndex;
    }

    public static String setLastMeldeLorId(GiftListPresenter presenter, String lastMeldeLorId) {
        presenter.lastMeldeLorId = lastMeldeLorId;
        return lastMeldeLorId;
    }

    public static ArrayList<GBCSimpleGameInfo> setGameList(GiftListPresenter presenter, ArrayList<GBCSimpleGameInfo> gameList) {
        presenter.gameList = gameList;
        return gameList;
    }

    public static ArrayList<CommodityItem> setCommodityList(GiftListPresenter presenter, ArrayList<CommodityItem> commodityList) {
        presenter.commodityList = commodityList;
        return commodityList;
    }

}
