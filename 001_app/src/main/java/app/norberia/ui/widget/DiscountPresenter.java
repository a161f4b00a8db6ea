/*
 * Contract implemented by DiscountPresenterImpl for the per-game gift list, together with the view
 * it calls back: gifts with paging and notify flags, the game list, notify changes and errors.
 */
package app.norberia.ui.widget;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface DiscountPresenter extends ActivityDelegate {

    void loadDiscounts(boolean clear);

    void setGameId(long gameId);

    void toggleNotify();

    void loadGameInfoList();

    void setFilters(ArrayList<String> typeTitles, ArrayList<String> otherTitles);

    void setSelectedIndex(int selectedIndex);

    interface DiscountView {
        void showError(int errCode);

        void onNotifyUpdated(boolean isNotify);

        /**
         * delete is true for a cleared first page, and isMore is true when the page came back
         * full.
         */
        void showGifts(List<MeltaVikGiftInfo> listGift, boolean delete, boolean isMore, boolean isNotify);

        /**
         * 设置游戏列表
         */
        void showGameInfos(ArrayList<GBCSimpleGameInfo> gameInfos);
    }
}
