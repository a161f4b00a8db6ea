/*
 * Applies freshly loaded recent messages to the presenter's room groups. New-message counts are
 * matched by user name onto each parent and child room, and then the view is told to refresh. When
 * there are no groups yet, it loads the full recent list instead.
 */
package app.chatroom.impl;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listener.chat.RecentMsgListenerImpl;

public class RecentMsgCallback extends RecentMsgListenerImpl {

    private final RecentListPresenter presenter;

    public RecentMsgCallback(RecentListPresenter delegate) {
        this.presenter = delegate;
    }

    @Override
    public void onRecentListLoaded(List<RecentMsg> recentMsgList) {
        // With nothing to update yet, no counts are applied here and a full list load runs
        // instead.
        if (presenter.getGroups() == null || presenter.getGroups().isEmpty()) {
            presenter.loadRecentList();
            return;
        }

        Map<String, RecentMsg> recentMsgMap = new HashMap<>();
        for (RecentMsg recentMsg : recentMsgList) {
            // Messages of chat type 8 are left out of the lookup.
            if (recentMsg.getChatType() == 8) {
                continue;
            }
            // If two messages share a user name, the later one wins.
            recentMsgMap.put(recentMsg.getUserName(), recentMsg);
        }

        for (RecentListGroup group : presenter.getGroups()) {
            ChatRoomInfo parent = group.mParentRoomInfo;
            if (parent != null) {
                RecentMsg recentMsg = recentMsgMap.get(parent.getTUserName());
                if (recentMsg != null) {
                    parent.msgCount = recentMsg.getNewCount();
                }
            }
            List<ChatRoomInfo> children = group.childRoomList;
            if (children == null) {
                continue;
            }
            for (ChatRoomInfo child : children) {
                RecentMsg recentMsg = recentMsgMap.get(child.getTUserName());
                if (recentMsg != null) {
                    child.msgCount = recentMsg.getNewCount();
                }
            }
        }
        // Counts were written into the shared group objects in place, so one refresh shows them
        // all. It runs even when no count changed.
        presenter.getView().notifyDataChanged();
    }

}
