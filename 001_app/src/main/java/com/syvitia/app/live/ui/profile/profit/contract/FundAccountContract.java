/*
 * Presenter contract for the fund account screen. loadFundAccount answers asynchronously through
 * FundAccountView. The other methods answer synchronously about the current account.
 */
package com.syvitia.app.live.ui.profile.profit.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.FundAccountModel;

public interface FundAccountContract extends ActivityPresenter {

    void loadFundAccount();

    boolean isWithdrawPasswordSet();

    void clearWithdrawPasswordFlag();

    boolean isRealNameAuthed();

    String getBindEmail();


    interface FundAccountView {

        void onError(int retCode, String message);

        void onFundAccountLoaded(FundAccountModel fundAccountModel);

    }

}
