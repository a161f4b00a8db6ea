/*
 * Delivers a user info to each listener's onUserInfo after a profile fetch. The info is null in
 * the -11 case, where the contact type was cleared and no row was loaded.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.async.AsyncCallbackTask;

    final class UserInfoUpdateTask extends AsyncCallbackTask {
        final FriendModule friendModule;
        final UserInfo userInfo;

        UserInfoUpdateTask(FriendModule friendModule, UserInfo userInfo) {
            this.friendModule = friendModule;
            this.userInfo = userInfo;
        }

        @Override
        public void notifyListener(CallbackMarker listener) throws Exception {
            ((GroupCallbackAdapter) listener).onUserInfo(userInfo);
        }
    }
