/*
 * Contract implemented by GiftDetailPresenterImpl for the gift detail screen: load and action
 * requests go in, and every result returns through GiftDetailView calls made by the matching
 * callback.
 */
package app.norberia.ui.widget;

import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface GiftDetailPresenter extends ActivityDelegate {

    void loadGiftInfo();

    void loadGiftCount();

    void setGiftId(String giftId);

    String getGiftId();

    void showGift(MeltaVikGiftInfo giftInfo);

    /**
     * exchangeGift and loadGameDetail take a GiftActionCallback that the presenter never calls
     * itself; it is handed back to the view along with the result.
     */
    void exchangeGift(long gameId, String gameSvrId, long gameRoleId, GiftActionCallback callback);

    void loadGameDetail(long gameId, GiftActionCallback callback);

    MeltaVikGiftInfo getCurrentGift();

    void loadGiftList();

    boolean isGameOwned(long gameId);

    SelectGameDetail getGameDetail();

    interface GiftActionCallback {
        void onActionError(int errCode);
        void onFinish();
    }

    interface GiftDetailView {
        void showError(int errCode);

        void setLoading(boolean loading);

        void showSelectableGames(int errCode, long gameId, ArrayList<SelectGameDetail> gameInfos, GiftActionCallback callback);

        void showExchangeResult(int errCode, GiftActionCallback callback);

        void showGiftDetail(MeltaVikGiftInfo giftInfo, long count);

        void showGiftState(MeltaVikGiftInfo giftInfo, long count);

        void showGiftActions(MeltaVikGiftInfo giftInfo);

        void showGiftList(List<GiftInfo> listGift, boolean more);

        /**
         * landscape follows the first image's shape, and the third flag is true only when that
         * image loaded.
         */
        void showGiftImages(List<String> imageUrls, boolean landscape, boolean retClientTip);

        void showGiftCount(int errCode, long count);
    }
}
