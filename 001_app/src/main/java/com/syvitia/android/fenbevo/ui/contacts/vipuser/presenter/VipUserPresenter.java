/*
 * Forwards VIP user lookups and edits from the view to the friend module and routes each
 * asynchronous result back to the matching callback method. Both requests first ensure the core
 * modules are initialized, and each callback is built with the presenter's API recycler. Only the
 * ret code and, for lookups, the user info inside the response reach the view.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.presenter;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.contract.VipUserContract;
import com.syvitia.android.im.core.model.VipUserInfo;
import com.syvitia.android.im.core.response.GetVipUserInfoResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.contact.FriendModule;

import java.util.concurrent.Callable;

public final class VipUserPresenter extends PresenterDelegate implements VipUserContract {

    VipUserCallback view;

    public VipUserPresenter(VipUserCallback view) {
        this.view = view;
    }

    @Override
    public void reset() {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return null;
            }
        });
    }

    @Override
    public void queryVipUser(String userName, String type) {
        CoreModuleHolder.getInstance().ensureInitialized();
        FriendModule.getVipUserInfo(userName, type, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int ret, Object response) {
                GetVipUserInfoResponse resp = (GetVipUserInfoResponse)response;
                // A zero ret with a null response is still reported as a query failure, with ret
                // passed as 0.
                if (ret == 0 && resp != null) {
                    // Only the user info field of the response is handed on.
                    view.onUserInfoLoaded(resp.tUserInfo);
                } else {
                    view.onQueryFailed(ret);
                }
            }
        });
    }

    @Override
    public void addVipUser(final VipUserInfo user, final String image) {
        CoreModuleHolder.getInstance().ensureInitialized();
        // Both arguments go straight to editVipUserInfo. The response body is ignored, and only
        // ret decides which callback runs.
        FriendModule.editVipUserInfo(user, image, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int ret, Object response) {
                if (ret != 0) {
                    view.onAddFailed(ret);
                } else {
                    // ret is always 0 here, because non-zero values take the failure branch.
                    view.onAddSucceeded(ret);
                }
            }
        });
    }
}
