/*
 * Declares OnlineInfoListener, which receives an online info response together with its business
 * error code and the room id it belongs to.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import com.syvitia.android.im.core.response.GetOnlineInfoResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface OnlineInfoView extends ActivityPresenter {

    interface OnlineInfoListener {
        void onOnlineInfo(int bizErrCode, long roomId, GetOnlineInfoResponse model);
    }
}
