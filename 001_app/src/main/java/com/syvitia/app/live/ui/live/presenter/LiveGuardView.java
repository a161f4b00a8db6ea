/*
 * Contract for a presenter that pages through a live room's earlier guards and looks up a user's
 * profile, plus the callback the screen implements to receive those results.
 */
package com.syvitia.app.live.ui.live.presenter;

import android.app.Activity;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.EarlierGuardModel;

import java.util.List;

public interface LiveGuardView extends ActivityPresenter {

    void loadEarlierGuard(int liveId, boolean refresh);

    void loadPelvobexUserInfo(Activity activity, int wguserId);

    interface GuardViewCallback {

        void onEarlierGuardLoaded(List<EarlierGuardModel> guards, boolean refresh, boolean hasMore);

        void onUserInfoFinished();

    }

}
