/*
 * Passes an online-info response to the wrapped result callback, then copies its online flag and
 * update time onto the friend's cached UserInfo, if the friend module holds one for userName.
 */
package com.syvitia.im.core.module.chat;

import com.syvitia.android.im.core.response.GetOnlineInfoResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.UserInfo;

public final class OnlineInfoCallback extends IdentityCallback {

    final ChatMessageManager manager;
    final String userName;

    public OnlineInfoCallback(ChatMessageManager manager, ResultCallback callback, String userName) {
        super(callback);
        this.manager = manager;
        this.userName = userName;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int cmdId, Object data) {
        GetOnlineInfoResponse rep = (GetOnlineInfoResponse)data;
        // The caller's callback runs first, whether or not the response is null; a friend the
        // module does not hold is left alone.
        super.onResponse(errCode, errMsg, cmdId, rep);
        if (rep != null) {
            UserInfo userInfo = CoreModuleHolder.getInstance()
                    .getFriendModule()
                    .getFriendInfo(userName);
            if (userInfo != null) {
                userInfo.iOnline = rep.iOnline;
                userInfo.iUpdateTime = rep.iUpdateTime;
            }
        }
    }

}
