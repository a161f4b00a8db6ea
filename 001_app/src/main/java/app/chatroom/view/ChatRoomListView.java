/*
 * Declares loading chat room channels for a game id with a reload flag. The listener gets a page
 * of list beans with a firstPage flag, or an error code.
 */
package app.chatroom.view;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * 获取群列表
 */
public interface ChatRoomListView extends ActivityDelegate {


    void loadChannels(boolean isReload, long gameId);

    public interface ChatRoomListListener {

        void onListLoaded(List<ChatRoomListBean> chatRoomListBeen, boolean firstPage);

        void onListError(int error);

    }
}
