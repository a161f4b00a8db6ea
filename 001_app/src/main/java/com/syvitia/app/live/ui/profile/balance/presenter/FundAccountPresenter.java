/*
 * Loads the user's fund account through LiveCore and hands the model or the error to the view.
 * Once the activity is ready, it registers a listener on the core live module through the
 * delegate. Each data-changed event then calls loadFundAccount again, so the view is refreshed
 * whenever that module reports a change.
 */
package com.syvitia.app.live.ui.profile.balance.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.balance.contract.FundAccountContract;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.live.callback.LiveCallbackAdapter;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.FundAccountModel;

public final class FundAccountPresenter extends PresenterDelegate implements FundAccountContract {

    FundAccountContract.View2 view;

    public FundAccountPresenter(FundAccountContract.View2 view) {
        this.view = view;
    }

    @Override
    public final void loadFundAccount() {
        LiveCore.getInstance().getFundAccount(new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int errorCode, final String errorMsg, final Object result) {
                // The cast runs before the error check; on a non-zero code only the code and
                // message are used.
                FundAccountModel fundAccount = (FundAccountModel) result;
                if (errorCode == 0) {
                    view.showFundAccount(fundAccount);
                } else {
                    view.showError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public final void onActivityReady() {
        super.onActivityReady();
        // The super call comes first, then the listener is registered on the live module; each
        // onDataChanged runs the base behaviour and then requests a fresh account load.
        super.registerModule(CoreModuleHolder.getInstance().getLiveModule(), new LiveCallbackAdapter() {
            @Override
            public final void onDataChanged() {
                super.onDataChanged();
                loadFundAccount();
            }
        }, 0);
    }
}
