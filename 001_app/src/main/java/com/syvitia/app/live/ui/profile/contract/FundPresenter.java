/*
 * Defines the contract for a fund account screen. The presenter loads the account, refreshes it
 * and reports loading, paging and last-update state. FundListener receives account, balance,
 * withdrawal, transfer, record and status results.
 */
package com.syvitia.app.live.ui.profile.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.UserModel;

import java.util.List;

public interface FundPresenter extends ActivityPresenter {

    interface FundListener {
        void onFundStart();

        void onFundError(int errorCode, String errorMessage);

        void onAccountError(int errorCode, String errorMessage);

        void onFundAccountLoaded(FundAccountModel account);

        void onFundEmpty();

        /**
         * The transaction id arrives here as a String, while onTransferResult reports it as a
         * long.
         */
        void onWithdrawResult(int errorCode, String errorMessage, String transactionId, long state);

        void onTopListLoaded(List<NewContributionTop> list);

        void onTransferResult(long transactionId, long state, String message);

        void onUserLoaded(UserModel user);

        void onBalanceUpdated(long balance);

        void onRecordLoaded(String accountId, String errorMessage, int expense);

        void onStatusChanged(int status);
    }

    void loadFundAccount();

    String getCurrentAccountId();

    /**
     * isLoading and hasMore let the view decide whether another load or refresh should be started.
     */
    boolean isLoading();

    boolean hasMore();

    long getLastUpdateTime();

    void refresh();
}
