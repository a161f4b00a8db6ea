/*
 * Pairs one fund-account load request with a view that shows either the loaded account model or an
 * error code and message.
 */
package com.syvitia.app.live.ui.profile.balance.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.FundAccountModel;

public interface FundAccountContract extends ActivityPresenter {

    interface View2 {
        void showError(int errorCode, String errorMsg);
        void showFundAccount(FundAccountModel fundAccount);
    }

    void loadFundAccount();
}
