/*
 * Contract for a presenter that loads chat rooms for a user name and hands the resulting
 * SimpleChatRoomInfo list to its callback.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.android.im.core.model.SimpleChatRoomInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface ChatRoomListView extends ActivityPresenter {
    void loadChatRooms(String userName);

    interface ChatRoomListCallback {
        void onChatRoomsLoaded(List<SimpleChatRoomInfo> chatRoomList);
    }
}
