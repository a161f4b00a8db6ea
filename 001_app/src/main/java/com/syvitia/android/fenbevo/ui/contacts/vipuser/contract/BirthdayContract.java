/*
 * Presenter contract for loading VIP users with recent birthdays, plus the view callback that
 * receives either the user list or a numeric failure code.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.contract;

import com.syvitia.android.im.core.model.SimpleVipUserInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface BirthdayContract extends ActivityPresenter {

    void loadBirthdayUsers();

    interface BirthdayCallback {

        void onBirthdayUsersLoaded(List<SimpleVipUserInfo> users);

        void onBirthdayLoadFailed(int ret);

    }

}
