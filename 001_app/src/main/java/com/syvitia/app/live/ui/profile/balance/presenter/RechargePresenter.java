/*
 * Fetches recharge records from LiveCore in pages and forwards them to the view. loadRecharges
 * starts at offset zero and replaces the list; loadMoreRecharges uses the caller's count as the
 * offset and appends. Only the first-page load maps the -1 code to an empty success and logs
 * failures.
 */
package com.syvitia.app.live.ui.profile.balance.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.balance.contract.RechargeContract;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.NewRechargeModel;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class RechargePresenter extends PresenterDelegate implements RechargeContract {

    RechargeContract.View2 view;

    public RechargePresenter(RechargeContract.View2 view) {
        this.view = view;
    }

    @Override
    public final void loadRecharges() {
        int offset = 0;
        LiveCore.getInstance().getNewReChargeList(offset, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int errorCode, final String errorMsg, final Object result) {
                List<NewRechargeModel> resultNewRecharges = (List<NewRechargeModel>) result;
                // -1 is handled as a successful, empty result
                if (errorCode == -1) {
                    errorCode = 0;
                    resultNewRecharges = new ArrayList<>();
                }
                if (errorCode == 0) {
                    // Pages here are compared against 15: 3 records gives true, and 15 gives
                    // false. A -1 response became an empty list above, so it also gives true.
                    boolean hasMore = resultNewRecharges.size() < 15;
                    view.showRecharges(resultNewRecharges, hasMore);
                } else {
                    // Logging happens only on the first-page path; later-page failures go straight
                    // to the view.
                    LogUtils.debugLink("getNewReChargeList - " + errorMsg);
                    view.showError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public final void loadMoreRecharges(int currentNum) {
        // The caller's current item count is the offset, for example 15 after one full page.
        int offset = currentNum;
        LiveCore.getInstance().getNewReChargeList(offset, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int errorCode, final String errorMsg, final Object result) {
                // The -1 code is not remapped here, so it reaches showError like any other
                // non-zero code.
                List<NewRechargeModel> newRecharges = (List<NewRechargeModel>) result;
                if (errorCode == 0) {
                    boolean hasMore = newRecharges.size() < 15;
                    view.appendRecharges(newRecharges, hasMore);
                } else {
                    view.showError(errorCode, errorMsg);
                }
            }
        });
    }
}
