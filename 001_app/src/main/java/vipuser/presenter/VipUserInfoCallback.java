/*
 * Delivers the result of getVipUserInfo to VipUserInfoPresenter's view: the loaded user info on
 * success, the error code otherwise.
 */
package vipuser.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.GetVipUserInfoResponse;

public class VipUserInfoCallback extends CacheHolder<GetVipUserInfoResponse> {
    private final VipUserInfoPresenter presenter;

    public VipUserInfoCallback(VipUserInfoPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetVipUserInfoResponse response) {
        // A null response with code 0 also takes this branch, so onBirthdayChanged can receive 0.
        if (errCode != 0 || response == null) {
            presenter.getView().onBirthdayChanged(errCode);
        } else {
            presenter.getView().onUserInfoLoaded(response.tUserInfo);
        }
    }
}
