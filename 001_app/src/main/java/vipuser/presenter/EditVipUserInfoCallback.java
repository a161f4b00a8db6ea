/*
 * Reports the outcome of editVipUserInfo to VipUserInfoPresenter's view, picking the view method
 * by the error code.
 */
package vipuser.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.EditVipUserInfoResponse;

public class EditVipUserInfoCallback extends CacheHolder<EditVipUserInfoResponse> {
    private final VipUserInfoPresenter presenter;

    public EditVipUserInfoCallback(VipUserInfoPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, EditVipUserInfoResponse response) {
        // A nonzero code goes to onRegionChanged with that code; zero goes to onGenderChanged,
        // which therefore always receives 0.
        if (errCode != 0) {
            presenter.getView().onRegionChanged(errCode);
        } else {
            presenter.getView().onGenderChanged(errCode);
        }
    }
}
