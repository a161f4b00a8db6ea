/*
 * Fetches consume records page by page through LiveCore with the current language code and passes
 * each result to the view. loadConsumes starts at offset zero and replaces the view's list, while
 * loadMoreConsumes starts at the caller's count and appends. Each callback is built on the
 * delegate's API recycler, and a non-zero error code sends only the code and message to the view.
 */
package com.syvitia.app.live.ui.profile.balance.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.balance.contract.ConsumeContract;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.ConsumeModel;

import java.util.List;

public final class ConsumePresenter extends PresenterDelegate implements ConsumeContract {

    /**
     * Set once in the constructor; both callbacks report through it.
     */
    ConsumeContract.View2 view;

    public ConsumePresenter(ConsumeContract.View2 view) {
        this.view = view;
    }

    @Override
    public final void loadConsumes() {
        int offset = 0;
        String language = MingleConfig.getLanguageCode();
        LiveCore.getInstance().getConsumeList(offset, language, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int errorCode, final String errorMsg, final Object result) {
                List<ConsumeModel> consumes = (List<ConsumeModel>) result;
                if (errorCode == 0) {
                    // The flag is true when the page holds fewer than 25 records: 10 records gives
                    // true, and a full page of 25 gives false.
                    boolean hasMore = consumes.size() < 25;
                    view.showConsumes(consumes, hasMore);
                } else {
                    // On a non-zero code the list is left alone; only the code and message reach
                    // the view.
                    view.showError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public final void loadMoreConsumes(int currentNum) {
        // currentNum is sent unchanged as the server offset, so a caller already holding 25
        // records asks for records from 25 onward.
        int offset = currentNum;
        String language = MingleConfig.getLanguageCode();
        LiveCore.getInstance().getConsumeList(offset, language, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int errorCode, final String errorMsg, final Object result) {
                List<ConsumeModel> consumes = (List<ConsumeModel>) result;
                if (errorCode == 0) {
                    boolean hasMore = consumes.size() < 25;
                    view.appendConsumes(consumes, hasMore);
                } else {
                    view.showError(errorCode, errorMsg);
                }
            }
        });
    }
}
