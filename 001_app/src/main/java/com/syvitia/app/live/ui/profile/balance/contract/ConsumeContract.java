/*
 * Declares the consume-history list contract: the presenter loads a first page or a later page
 * from an offset, and the view replaces its list, appends a page or shows an error.
 */
package com.syvitia.app.live.ui.profile.balance.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.ConsumeModel;

import java.util.List;

public interface ConsumeContract extends ActivityPresenter {

    interface View2 {
        void showError(int errorCode, String errorMsg);
        void showConsumes(List<ConsumeModel> consumes, boolean hasMore);
        void appendConsumes(List<ConsumeModel> consumes, boolean hasMore);
    }

    void loadConsumes();
    void loadMoreConsumes(int currentNum);
}
