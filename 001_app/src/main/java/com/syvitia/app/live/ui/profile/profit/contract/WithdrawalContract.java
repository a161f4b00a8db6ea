/*
 * Presenter contract for paged withdrawal records: loadWithdrawalInfo fetches the first page and
 * loadMoreWithdrawalInfo fetches from a caller-given offset. WithdrawalView gets each page plus an
 * end-of-list flag.
 */
package com.syvitia.app.live.ui.profile.profit.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.WithDrawalInfoModel;

import java.util.List;

public interface WithdrawalContract extends ActivityPresenter {

    void loadWithdrawalInfo();

    void loadMoreWithdrawalInfo(int offset);


    interface WithdrawalView {

        void onError(int retCode, String message);

        void onWithdrawalInfoLoaded(List<WithDrawalInfoModel> infoList, boolean isLoadToEnd);

        void onMoreWithdrawalInfoLoaded(List<WithDrawalInfoModel> infoList, boolean isLoadToEnd);

    }

}
