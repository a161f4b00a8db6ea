/*
 * Handles the reply to the last-birthday VIP user query for BirthVipUsersPresenter. A nonzero
 * error code goes to the view's showCount; on success the users are collected into a list, their
 * names are saved in preferences under keys suffixed with the current account's user name, and the
 * list is shown.
 */
package vipuser.presenter;

import app.listener.CacheHolder;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

import com.syvitia.android.im.core.model.SimpleVipUserInfo;
import com.syvitia.android.im.core.response.QueryLastBirthVipUsersResponse;

import java.util.ArrayList;
import java.util.List;

public class BirthVipUsersCallback extends CacheHolder<QueryLastBirthVipUsersResponse> {
    private final BirthVipUsersPresenter presenter;

    public BirthVipUsersCallback(BirthVipUsersPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, QueryLastBirthVipUsersResponse response) {
        if (errCode != 0) {
            presenter.getView().showCount(errCode);
        } else {
            List<SimpleVipUserInfo> list = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            // A null response or null ptList yields an empty list, which skips the preferences
            // write below but still reaches showUserList.
            if (response != null && response.ptList != null) {
                for (int i = 0; i < response.ptList.length; i++) {
                    list.add(response.ptList[i]);
                    // Each name gets a trailing comma, so users "a" and "b" are saved as "a,b,".
                    sb.append(response.ptList[i].pcUserName + ",");
                }
            }
            if (list.size() > 0) {
                // Store the birthday user names for the current user and clear the red-dot flag
                String userName = CoreProvider.getInstance().getAccountManager().getUserName();
                PrefsConfig mc = MingleConfig.getInstance();
                mc.putString2("vip_user_birthday"+ userName, sb.toString());
                mc.putBoolean2( "vip_user_birthday_red"+userName, false);
                mc.commitChanges();
            }
            presenter.getView().showUserList(list);
        }
    }
}
