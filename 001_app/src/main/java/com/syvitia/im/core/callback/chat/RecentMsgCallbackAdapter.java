/*
 * Empty implementation of RecentMsgCallback.
 */
package com.syvitia.im.core.callback.chat;

import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.ArrayList;

/**
 * 
 * 访问聊天列表回调处理类
 * 
 */
public class RecentMsgCallbackAdapter implements RecentMsgCallback {

    /**
     * Declared final and empty, so subclasses cannot override it and any loaded list passed to
     * this adapter has no effect.
     */
    @Override
    public final void onRecentMsgsLoaded(ArrayList<RecentMsg> m_list){
        
    }

	@Override
	public void onRecentChatCount(int recentChatSize, boolean isNoFriend) {
	}
}
