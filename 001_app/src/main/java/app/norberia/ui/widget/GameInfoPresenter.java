/*
 * Contract for a screen that shows commodities, games and gifts. The presenter side takes refresh
 * and load-more triggers. The view takes each list with its error code or flags, or shows an empty
 * state.
 */
package app.norberia.ui.widget;

import com.syvitia.android.im.core.model.CommodityItem;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface GameInfoPresenter extends ActivityDelegate {

    void setRefreshing(boolean refresh);
    
    void loadMore();

    interface GameInfoView {
        void showCommodities(int errCode, ArrayList<CommodityItem> result);

        void showGameInfos(int errCode, ArrayList<GBCSimpleGameInfo> result);

        /**
         * 设置礼包信息
         *
         * @param list 礼包列表
         */
        void showGifts(List<MeltaVikGiftInfo> list, boolean flag, boolean clear);

        /**
         * 设置更多的礼品信息
         *
         * @param list 礼品列表
         */
        void showMoreGifts(List<MeltaVikGiftInfo> list, boolean flag);

        /**
         * 显示空界面
         */
        void showEmpty();
    }
}
