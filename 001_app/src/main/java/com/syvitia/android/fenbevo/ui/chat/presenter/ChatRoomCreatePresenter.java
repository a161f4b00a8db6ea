package com.syvitia.android.fenbevo.ui.chat.presenter;

import com.syvitia.android.im.core.response.CreateBigRoomResp;
import app.lifecycle.delegate.ActivityDelegate;

/**
 * Create-room screen: sends the new room to the server and hands the result back to the view.
 */
public interface ChatRoomCreatePresenter extends ActivityDelegate {

    interface CreateView {
        /** errCode 0 with the created room in resp, otherwise the server's error. */
        void onCreateResult(int errCode, CreateBigRoomResp resp);
    }

    /**
     * @param openRoom true lets others join without an invite
     * @param type     the create type (1002 from an invite, 1003 otherwise)
     */
    void createRoom(long gameId, String roomName, String password, boolean openRoom, long type);
}
