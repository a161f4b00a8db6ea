/*
 * Declares the recent-chat list listener: one event delivers the loaded list, and another the chat
 * count with a no-friend flag.
 */
package com.syvitia.im.core.callback.chat;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.ArrayList;

/**
 * 
 * 访问聊天列表回调处理类
 * 
 */
public interface RecentMsgCallback extends CallbackMarker {

    void onRecentMsgsLoaded(ArrayList<RecentMsg> m_list);

    void onRecentChatCount(int recentChatSize, boolean isNoFriend);
    
}
