/*
 * Declares the settlement-history list contract: the presenter fetches the first page or a page
 * from a given offset, and the view replaces its list, appends the page or shows an error code and
 * message.
 */
package com.syvitia.app.live.ui.profile.balance.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.SettlmentModel;

import java.util.List;

public interface SettlementContract extends ActivityPresenter {

    interface View2 {
        void showError(int errorCode, String errorMsg);
        void showSettlements(List<SettlmentModel> settlements, boolean hasMore);
        void appendSettlements(List<SettlmentModel> settlements, boolean hasMore);
    }

    void loadSettlements();
    void loadMoreSettlements(int currentNum);
}
