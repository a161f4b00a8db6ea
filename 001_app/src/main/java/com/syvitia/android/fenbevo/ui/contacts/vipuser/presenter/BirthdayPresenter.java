/*
 * Fetches the VIP users with recent birthdays from the friend module and passes them to the view
 * as a list. On success with at least one user, it also stores the fetched user names under keys
 * specific to the current account in the shared config and sets the matching red flag to false.
 * Every request first ensures the core modules are initialized, and its callback is built with the
 * presenter's API recycler.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.presenter;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.contract.BirthdayContract;
import com.syvitia.android.im.core.model.SimpleVipUserInfo;
import com.syvitia.android.im.core.response.QueryLastBirthVipUsersResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.ArrayList;
import java.util.List;

public final class BirthdayPresenter extends PresenterDelegate implements BirthdayContract {

    /**
     * Receives every result; it is set once in the constructor.
     */
    BirthdayCallback view;

    public BirthdayPresenter(BirthdayCallback view) {
        this.view = view;
    }

    @Override
    public void loadBirthdayUsers() {
        CoreModuleHolder.getInstance().ensureInitialized();
        FriendModule.queryLastBirthVipUsers(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int ret, Object response) {
                QueryLastBirthVipUsersResponse resp = (QueryLastBirthVipUsersResponse)response;
                // Any non-zero ret counts as failure, and the response is not read in that case.
                if (ret != 0) {
                    view.onBirthdayLoadFailed(ret);
                } else {
                    List<SimpleVipUserInfo> list = new ArrayList<>();
                    StringBuilder ids = new StringBuilder();
                    // On success, a null response or null list gives an empty list, not a failure.
                    if (resp != null && resp.ptList != null) {
                        for (SimpleVipUserInfo user : resp.ptList) {
                            list.add(user);
                            // Each name is followed by a comma, so users a and b give the string
                            // "a,b,".
                            ids.append(user.pcUserName).append(",");
                        }
                    }
                    // Config is written only when at least one user came back, so an empty result
                    // keeps the previously stored names and flag as they were.
                    if (list.size() > 0) {
                        String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
                        MingleConfig config = MingleConfig.getInstance();
                        // Both keys end with the current account's user name, so each account
                        // keeps its own stored list and flag.
                        config.putString("vip_user_birthday" + userName, ids.toString());
                        config.putBoolean("vip_user_birthday_red" + userName, false);
                        // The config is committed before the view is notified.
                        config.commit();
                    }
                    view.onBirthdayUsersLoaded(list);
                }

            }
        });
    }
}
