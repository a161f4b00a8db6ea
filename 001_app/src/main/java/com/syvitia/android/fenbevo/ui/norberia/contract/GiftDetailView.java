/*
 * Declares the gift-detail presenter and the callback its screen implements. GiftDetailPresenter
 * keeps the gift id set here and fetches, checks or claims that gift. It also looks up game
 * details, then reports back through the callback methods, ending most flows with showLoading.
 */
package com.syvitia.android.fenbevo.ui.norberia.contract;

import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;
import java.util.List;

public interface GiftDetailView extends ActivityPresenter {

    /**
     * Call this before fetchGift, checkGift or receiveGift, because GiftDetailPresenter reads the
     * stored id in all three and in showGift(null).
     */
    void setGiftId(String giftId);

    void showGift(MeltaVikGiftInfo giftInfo);

    void fetchGift();

    void receiveGift();

    void checkGift();

    void queryGameInfo(long pkgId, String lang, boolean loading);

    void loadGameGifts(long subGameId);

    SelectGameDetail getGameDetail();

    MeltaVikGiftInfo getGiftInfo();

    String getGiftId();

    interface GiftDetailCallback {

        void showGiftDetail(MeltaVikGiftInfo giftInfo);

        void showGiftInfo(MeltaVikGiftInfo giftInfo, long status);

        /**
         * GiftDetailPresenter passes isLong true when the first image is at least as wide as it is
         * tall, and isLoaded false when no first image could be loaded.
         */
        void showGiftImages(List<String> imageUrls, boolean isLong, boolean isLoaded);

        void showGiftPoints(MeltaVikGiftInfo giftInfo, long status);

        void onReceiveResult(int result, long points);

        void onCheckResult(int result, boolean loading);

        void showGiftItems(List<GiftInfo> giftItems, boolean hasMore);

        void showGameDetails(int result, ArrayList<SelectGameDetail> gameDetails);

        void showLoading(boolean loading);

        void showError(int err);
    }
}
