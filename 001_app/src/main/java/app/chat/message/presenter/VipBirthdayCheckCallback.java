/*
 * Finishes hasRequests when the stored marker flag is not set. The VIP users returned by the query
 * are compared with the comma-separated names stored under "vip_user_birthday" plus userName. The
 * view gets true when any returned name is missing from the stored list, or when nothing is stored
 * and the list is not empty. An error, a null response or an empty list gives false. Preferences
 * are only read here and never written.
 */
package app.chat.message.presenter;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.SimpleVipUserInfo;
import com.syvitia.android.im.core.response.QueryLastBirthVipUsersResponse;

import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Arrays;
import java.util.List;

public class VipBirthdayCheckCallback extends CacheHolder<QueryLastBirthVipUsersResponse> {
    private final ChatRoomSelectPresenter presenter;
    private final MingleConfig prefs;
    private final String userName;

    public VipBirthdayCheckCallback(ChatRoomSelectPresenter presenter, RefTracker scope, String userName, MingleConfig prefs) {
        super(scope);
        this.presenter = presenter;
        this.userName = userName;
        this.prefs = prefs;
    }

    @Override
    public void onEvent2(int errCode, QueryLastBirthVipUsersResponse result) {
        boolean shouldEnable = false;
        if (errCode != 0) {
            presenter.getView().onRequestResult(false, userName);
        } else {
            // A null response, a null list or an empty list leaves shouldEnable false.
            if (result != null && result.ptList != null && result.ptList.length > 0) {
                String pcVipUserBirthDay = prefs.getString("vip_user_birthday" + userName, null);
                if (TextUtils.isEmpty(pcVipUserBirthDay)) {
                    shouldEnable = true;
                } else {
                    // Names must match exactly after splitting on commas, with no trimming. For
                    // example, with "a,b" stored, a result holding a and c gives true because c is
                    // new, while a result holding only b gives false.
                    List<String> birthDays = Arrays.asList(pcVipUserBirthDay.split(","));
                    for (SimpleVipUserInfo user : result.ptList) {
                        if (!birthDays.contains(user.pcUserName)) {
                            shouldEnable = true;
                            break;
                        }
                    }
                }
            }
            presenter.getView().onRequestResult(shouldEnable, userName);
        }
    }
}
