/*
 * Presenter for the edit-info screen that forwards each view request to the VIP user manager and
 * lets a callback report the outcome through getView. showRegionText fetches user info for a
 * country and province code, showUserInfo submits an edit, and showEmpty only starts a background
 * task.
 */
package vipuser.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.vip.birthday.view.EditInfoView;

import app.task.TaskRunner;
import bolts.Task;

import com.syvitia.android.im.core.model.VipUserInfo;

public class VipUserInfoPresenter extends ActivityDelegateImpl implements EditInfoView {

    private EditInfoView.EditInfoViewListener view;

    public VipUserInfoPresenter(EditInfoView.EditInfoViewListener view) {
        this.view = view;
    }

    public EditInfoView.EditInfoViewListener getView() {
        return view;
    }

    @Override
    public void showEmpty() {
        // Bolts runs the callable on its background executor; the returned Task is not kept.
        Task.callInBackground(new NullCallable(this));
    }

    @Override
    public void showRegionText(String countryCode, String provinceCode ){
        CoreProvider.getInstance().getVipUserManager().getVipUserInfo(countryCode, provinceCode, new VipUserInfoCallback(this, getRouter()));
    }

    @Override
    public void showUserInfo(VipUserInfo vipUserInfo, String genderName) {
        CoreProvider.getInstance().getVipUserManager().editVipUserInfo(vipUserInfo, genderName ,new EditVipUserInfoCallback(this, getRouter()));
    }

}
