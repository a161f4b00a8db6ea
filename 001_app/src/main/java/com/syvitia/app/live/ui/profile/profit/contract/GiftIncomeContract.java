/*
 * Presenter contract for paged gift income: loadGiftIncome fetches the first page and
 * loadMoreGiftIncome fetches from an offset. GiftIncomeView gets each page plus a flag saying
 * whether more follow.
 */
package com.syvitia.app.live.ui.profile.profit.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.GiftIncome;

import java.util.List;

public interface GiftIncomeContract extends ActivityPresenter {

    void loadGiftIncome();

    void loadMoreGiftIncome(int offset);


    interface GiftIncomeView {

        void onError(int retCode, String message);

        void onGiftIncomeLoaded(List<GiftIncome> giftIncomes, boolean isLoadToEnd);

        void onMoreGiftIncomeLoaded(List<GiftIncome> giftIncomes, boolean isLoadToEnd);

    }

}
