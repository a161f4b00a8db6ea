/*
 * Loads gift income in pages of 25 through LiveCore.incomeGift, sending the app language code from
 * MingleConfig with each request. The first load starts at offset 0 and goes to
 * onGiftIncomeLoaded, so the view can replace its list. Later loads use the caller's offset and go
 * to onMoreGiftIncomeLoaded, so the view can append. Failures from either load go to onError.
 */
package com.syvitia.app.live.ui.profile.profit.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.profit.contract.GiftIncomeContract;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.GiftIncome;

import java.util.List;

public final class GiftIncomePresenter extends PresenterDelegate implements GiftIncomeContract {

    GiftIncomeContract.GiftIncomeView giftIncomeView;

    public GiftIncomePresenter(GiftIncomeContract.GiftIncomeView giftIncomeView) {
        this.giftIncomeView = giftIncomeView;
    }

    @Override
    public final void loadGiftIncome() {
        String language = MingleConfig.getLanguageCode();
        LiveCore.getInstance().incomeGift(0, language, 25, null, null, 0, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int retCode, String retMsg, Object object) {
                List<GiftIncome> incomeModelArrayList = (List<GiftIncome>) object;
                if (retCode == 0) {
                    // A short page ends paging. For example, 25 rows give false, so another page
                    // may follow, while 12 rows give true.
                    boolean isLoadToEnd = incomeModelArrayList.size() < 25;

                    giftIncomeView.onGiftIncomeLoaded(incomeModelArrayList, isLoadToEnd);
                } else {
                    giftIncomeView.onError(retCode, retMsg);
                }
            }
        });
    }

    @Override
    public final void loadMoreGiftIncome(int offset) {
        String language = MingleConfig.getLanguageCode();
        // The offset is passed through unchanged; the page size of 25 and the other arguments
        // match the first load.
        LiveCore.getInstance().incomeGift(offset, language, 25, null, null, 0, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int retCode, String retMsg, Object object) {
                List<GiftIncome> incomeModelArrayList = (List<GiftIncome>) object;
                if (retCode == 0) {
                    boolean isLoadToEnd = incomeModelArrayList.size() < 25;
                    giftIncomeView.onMoreGiftIncomeLoaded(incomeModelArrayList, isLoadToEnd);
                } else {
                    giftIncomeView.onError(retCode, retMsg);
                }
            }
        });
    }

}
