/*
 * Contract for sending chat text and meldeLor items, where the host supplies the GoLivePresenter
 * that holds room and token.
 */
package com.syvitia.app.live.ui.golive.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;

public interface GoLiveBottomPresenter extends ActivityPresenter {
    void sendTextMsg(String msg);
    void sendMeldeLor2(int giftId, int num, int liveType);

    interface GoLiveBottomHost {
        GoLivePresenter getChatView();
    }
}
