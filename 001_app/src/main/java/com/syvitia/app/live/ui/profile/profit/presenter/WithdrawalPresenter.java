/*
 * Loads the current user's withdrawal records in pages of 15 through
 * LiveCore.getNewWithDrawalInfo, keyed by the user id from the account's help info. Both loads
 * first check for a current account and report onError(-1, "") without any request when it is
 * missing. The first page starts at offset 0 and goes to onWithdrawalInfoLoaded. Later pages use
 * the caller's offset and go to onMoreWithdrawalInfoLoaded. Request failures go to onError.
 */
package com.syvitia.app.live.ui.profile.profit.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.profit.contract.WithdrawalContract;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.WithDrawalInfoModel;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class WithdrawalPresenter extends PresenterDelegate implements WithdrawalContract {

    WithdrawalContract.WithdrawalView withdrawalView;

    public WithdrawalPresenter(WithdrawalContract.WithdrawalView withdrawalView) {
        this.withdrawalView = withdrawalView;
    }

    @Override
    public final void loadWithdrawalInfo() {

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        // Failing here is synchronous: the view gets onError before this method returns, with -1
        // as the code and an empty message.
        if (accountInfo == null) {
            withdrawalView.onError(-1, "");
            return;
        }

        AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();
        // The user id is sent as a string. The 15 here is also the threshold that isLoadToEnd
        // compares against below.
        LiveCore.getInstance().getNewWithDrawalInfo(String.valueOf(accountHelpInfo.getUserId()), 0, 15, -1L, -1L, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int retCode, String retMsg, Object object) {
                List<WithDrawalInfoModel> withDrawalInfos = (List<WithDrawalInfoModel>) object;
                if (retCode == 0) {
                    // A null result on success is treated as an empty page. The view then never
                    // gets null, and isLoadToEnd becomes true because 0 < 15.
                    if (null == withDrawalInfos) {
                        withDrawalInfos = new ArrayList<>();
                    }
                    boolean isLoadToEnd = withDrawalInfos.size() < 15;

                    withdrawalView.onWithdrawalInfoLoaded(withDrawalInfos, isLoadToEnd);
                } else {
                    withdrawalView.onError(retCode, retMsg);
                }
            }
        });
    }

    @Override
    public final void loadMoreWithdrawalInfo(int offset) {

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if (accountInfo == null) {
            withdrawalView.onError(-1, "");
            return;
        }

        AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();
        LiveCore.getInstance().getNewWithDrawalInfo(String.valueOf(accountHelpInfo.getUserId()), offset, 15, -1L, -1L, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int retCode, String retMsg, Object object) {
                List<WithDrawalInfoModel> withDrawalInfos = (List<WithDrawalInfoModel>) object;
                if (retCode == 0) {
                    if (null == withDrawalInfos) {
                        withDrawalInfos = new ArrayList<>();
                    }
                    boolean isLoadToEnd = withDrawalInfos.size() < 15;
                    // Logs how many rows this later page returned before handing them to the view.
                    LogUtils.debugLink("MoreWithDrawalInfo size = " + withDrawalInfos.size());
                    withdrawalView.onMoreWithdrawalInfoLoaded(withDrawalInfos, isLoadToEnd);
                } else {
                    withdrawalView.onError(retCode, retMsg);
                }
            }
        });
    }
}
