/*
 * Requests settlement records from LiveCore in pages, passing the language from
 * getLanguageOrDefault, and reports each outcome to the view. loadSettlements always starts at
 * offset zero and replaces the list, while loadMoreSettlements starts from the caller's count and
 * appends. Any non-zero error code is forwarded unchanged with its message.
 */
package com.syvitia.app.live.ui.profile.balance.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.balance.contract.SettlementContract;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.SettlmentModel;

import java.util.List;

public final class SettlementPresenter extends PresenterDelegate implements SettlementContract {

    SettlementContract.View2 view;

    public SettlementPresenter(SettlementContract.View2 view) {
        this.view = view;
    }

    @Override
    public final void loadSettlements() {
        int offset = 0;
        String language = MingleConfig.getLanguageOrDefault();
        LiveCore.getInstance().getSettlementList(offset, language, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int errorCode, final String errorMsg, final Object result) {
                List<SettlmentModel> settlements = (List<SettlmentModel>) result;
                if (errorCode == 0) {
                    // True when fewer than 25 records arrive: 7 records gives true, and 25 gives
                    // false.
                    boolean hasMore = settlements.size() < 25;
                    view.showSettlements(settlements, hasMore);
                } else {
                    view.showError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public final void loadMoreSettlements(int currentNum) {
        // currentNum becomes the offset directly, so after one full page the next request starts
        // at 25.
        int offset = currentNum;
        String language = MingleConfig.getLanguageOrDefault();
        LiveCore.getInstance().getSettlementList(offset, language, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int errorCode, final String errorMsg, final Object result) {
                List<SettlmentModel> settlements = (List<SettlmentModel>) result;
                if (errorCode == 0) {
                    boolean hasMore = settlements.size() < 25;
                    view.appendSettlements(settlements, hasMore);
                } else {
                    view.showError(errorCode, errorMsg);
                }
            }
        });
    }
}
