/*
 * Presenter contract for looking up a VIP user and submitting its edited details. The nested
 * callback reports the loaded user, query failures and add results by numeric code.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.contract;

import com.syvitia.android.im.core.model.VipUserInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface VipUserContract extends ActivityPresenter {

    void reset();
    void queryVipUser(String userName, String userPass);

    void addVipUser(VipUserInfo user, String type);

    interface VipUserCallback {

        void onUserInfoLoaded(VipUserInfo user);

        void onQueryFailed(int ret);

        void onAddFailed(int ret);

        void onAddSucceeded(int ret);

    }

}
