/*
 * Serves the fund account screen in two ways. loadFundAccount requests the account from LiveCore
 * and forwards either the model or the error to the view passed in at construction. The other
 * methods answer synchronously from CoreModuleHolder's live and account modules. Only the view
 * reference is kept, so each call reads current values.
 */
package com.syvitia.app.live.ui.profile.profit.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.profit.contract.FundAccountContract;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.FundAccountModel;

public final class FundAccountPresenter extends PresenterDelegate implements FundAccountContract {

    FundAccountContract.FundAccountView fundAccountView;

    public FundAccountPresenter(FundAccountContract.FundAccountView fundAccountView) {
        this.fundAccountView = fundAccountView;
    }

    @Override
    public final void loadFundAccount() {
        LiveCore.getInstance().getFundAccount(new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int retCode, String retMsg, Object object) {
                // The result is cast before retCode is checked. On success the model goes to the
                // view as received; on any nonzero code only retCode and retMsg are passed on.
                FundAccountModel fundAccountModel = (FundAccountModel) object;
                if (retCode == 0) {

                    fundAccountView.onFundAccountLoaded(fundAccountModel);
                } else {
                    fundAccountView.onError(retCode, retMsg);
                }
            }
        });
    }

    @Override
    public final boolean isWithdrawPasswordSet() {
        // Returns whatever the live module's hasEaringRed flag holds; clearWithdrawPasswordFlag
        // below clears that same flag.
        return CoreModuleHolder.getInstance().getLiveModule().hasEaringRed();
    }

    @Override
    public void clearWithdrawPasswordFlag() {
        CoreModuleHolder.getInstance().getLiveModule().clearEaringRed(true);
    }

    @Override
    public final boolean isRealNameAuthed() {
        // With no current account this returns false without looking at any status bits.
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        // 2048 is the account status bit checked here
        return accountInfo != null && ValueUtils.hasFlag(accountInfo.getStatus(), 2048L);
    }

    @Override
    public String getBindEmail() {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        // Callers must handle null, which is returned whenever there is no current account.
        if (accountInfo != null) {
            return accountInfo.getBindEmail();
        }
        return null;
    }
}
