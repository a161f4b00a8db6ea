/*
 * Declares the recharge-history list contract: the presenter loads the first page or a later page
 * from an item offset, and the view replaces its list, appends a page or reports an error.
 */
package com.syvitia.app.live.ui.profile.balance.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.NewRechargeModel;

import java.util.List;

public interface RechargeContract extends ActivityPresenter {

    void loadRecharges();

    void loadMoreRecharges(int currentNum);

    interface View2 {

        void showError(int errorCode, String errorMsg);

        void showRecharges(List<NewRechargeModel> recharges, boolean hasMore);

        void appendRecharges(List<NewRechargeModel> recharges, boolean hasMore);
    }
}
