/*
 * Fetches a live room's earlier guards in steps and opens a profile dialog for a user id, passing
 * results to a GuardViewCallback. Both requests go through LiveCore with a LiveApiCallBack built
 * from getApiRecycler(). Failures become toasts.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import android.app.Activity;

import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.live.presenter.LiveGuardView;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.WgUserInfo;

import java.util.List;

public final class LiveGuardPresenter extends PresenterDelegate implements LiveGuardView {

    LiveGuardView.GuardViewCallback view;
    /**
     * The offset sent to getEarlierGuard. It grows by the number of items returned, so it counts
     * items rather than pages. Example: 0, then a 20-item reply makes it 20.
     */
    int reachedPage;

    public LiveGuardPresenter(GuardViewCallback view) {
        this.view = view;
    }

    @Override
    public void loadEarlierGuard(int liveId, boolean refresh) {
        // A refresh restarts from offset 0; without it the next call continues from where the last
        // one stopped.
        if (refresh) {
            reachedPage = 0;
        }
        LiveCore.getInstance().getEarlierGuard(liveId, reachedPage, new LiveApiCallBack(getApiRecycler()) {

            @Override
            public void onResult(int iCode, String strMsg, Object response) {
                List earlierGuardModels = (List) response;
                if (iCode == 0) {
                    // Only an empty reply reports no more data, so a final non-empty page still
                    // reports hasMore true. A failed call leaves reachedPage unchanged.
                    boolean hasMore = earlierGuardModels.size() != 0;
                    reachedPage = reachedPage + earlierGuardModels.size();
                    if(view != null) {
                        view.onEarlierGuardLoaded(earlierGuardModels, refresh, hasMore);
                    }
                } else {
                    LiveErrorHelper.showErrorToast(iCode, strMsg);
                }
            }
        });
    }

    @Override
    public void loadPelvobexUserInfo(Activity activity, int wguserId) {
        LiveCore.getInstance().getPelvobexUserInfo(wguserId, new LiveApiCallBack(getApiRecycler()) {

            @Override
            public void onResult(int iCode, String strMsg, Object response) {
                WgUserInfo wgUserInfo = (WgUserInfo) response;
                if(iCode == 0) {
                    SdkManager.showDialog(activity, wgUserInfo.getUsername());
                } else {
                    ToastUtil.showToast(strMsg);
                }
                // Called after success and failure alike, so the screen is told the lookup ended
                // either way.
                if(view != null) {
                    view.onUserInfoFinished();
                }
            }
        });
    }

}
