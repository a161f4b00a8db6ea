package com.syvitia.im.core.module.chat;

import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.callback.chat.RecentMsgCallback;
import com.syvitia.im.core.dao.RecentMsgDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The recent chat list: one RecentMsg row per chat (chatType 1 a person, 2 a room, 3 the requests
 * entry, 4 the ask notices, 5 the live notices), changed by the modules that touch a chat and
 * handed to the RecentMsgCallbacks, newest first.
 */
public class RecentMsgModule extends ListenerModule<RecentMsgCallback> {

    /** True when the server time at login equals the registration time. */
    private boolean newUser;

    public final RecentMsgDao getRecentMsgDao() {
        return core.getSystemModule().chatDbModule.getDaoSession().recentMsgDao;
    }

    public final void setHistorySyncFlag(boolean isNewUser) {
        newUser = isNewUser;
    }

    /**
     * Newest first; unreadOnly keeps the entries with new messages. A chat's entry (chatType 1 or
     * 2) carries its contact row and the person, public account, group, union, game room or talk
     * room it is with, which the list shows; one whose last message is an @-message (type 86)
     * carries who it mentions and whether it mentions all.
     */
    public final ArrayList<RecentMsg> loadRecentMsgs(boolean unreadOnly) {
        List<RecentMsg> rows = getRecentMsgDao().queryBuilder().orderDesc(RecentMsgDao.Properties.TimeStamp).list();
        ArrayList<RecentMsg> result = new ArrayList<>();
        for (RecentMsg row : rows) {
            if (unreadOnly && (row.getNewCount() == null || row.getNewCount() <= 0)) {
                continue;
            }
            if (row.getChatType() != null && (row.getChatType() == 1 || row.getChatType() == 2)) {
                attachChatInfo(row);
            }
            ChatMsg last = row.getMsgType() == 86 ? core.getChatMsgModule().getMsgByClientId(row.getUserName(), row.getClientMsgId()) : null;
            if (last != null) {
                ChatMsgHelper.setRecentAtMembers(row, last.getFilePath());
                row.isTagAll = last.getOfflineBefore();
            }
            result.add(row);
        }
        return result;
    }

    private void attachChatInfo(RecentMsg row) {
        String userName = row.getUserName();
        ContactType type = ContactModule.getContactTypeDao().load(userName);
        row.contactType = type != null ? type : new ContactType(userName);
        if (ContactLookup.isPublicName(userName)) {
            row.pubUserInfo = PubUserModule.queryUserInfo(userName);
        } else if (ChatIdUtil.isGroupId(userName)) {
            row.groupInfo = core.getGroupModule().getGroupInfoByUserName(userName);
        } else if (ChatIdUtil.isChatRoomId(userName)) {
            row.unionInfo = core.getUnionModule().getUnionByUserName(userName);
        } else if (ChatIdUtil.isGameRoomId(userName)) {
            row.gameRoomInfo = core.getGameRoomModule().getGameRoomByName(userName);
        } else if (ChatIdUtil.isFenneVanId(userName)) {
            row.fenneVanInfo = core.getFenneVanModule().findFenneVanByUserName(userName);
        } else {
            row.userInfo = core.getContactModule().getUserInfo(userName);
        }
    }

    /**
     * Reloads the list in the background and hands it and its chat count to the listeners.
     */
    public final void refreshRecentMsgs(final boolean unreadOnly) {
        dispatchTask(new Callable<ArrayList<RecentMsg>>() {
            @Override
            public ArrayList<RecentMsg> call() throws Exception {
                return loadRecentMsgs(unreadOnly);
            }
        }, new AsyncTaskContinuation<ArrayList<RecentMsg>, RecentMsgCallback>() {
            @Override
            public void notifyListener(ArrayList<RecentMsg> result, RecentMsgCallback listener) throws Exception {
                listener.onRecentMsgsLoaded(result);
                listener.onRecentChatCount(result.size(), newUser);
            }
        });
    }

    public final void refresh() {
        refreshRecentMsgs(false);
    }

    public final RecentMsg getRecentMsgByChatType(int chatType) {
        List<RecentMsg> rows = getRecentMsgDao().queryBuilder().where(RecentMsgDao.Properties.ChatType.eq(chatType)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public final RecentMsg getRecentMsg(String userName) {
        List<RecentMsg> rows = getRecentMsgDao().queryBuilder().where(RecentMsgDao.Properties.UserName.eq(userName)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public final void clearNewCountByChatType(int chatType) {
        List<RecentMsg> rows = getRecentMsgDao().queryBuilder().where(RecentMsgDao.Properties.ChatType.eq(chatType)).list();
        for (RecentMsg row : rows) {
            row.setNewCount(0);
        }
        getRecentMsgDao().updateInTx(rows);
        refresh();
    }

    public final void clearUnreadCount(String userName) {
        RecentMsg row = getRecentMsg(userName);
        if (row != null) {
            row.setNewCount(0);
            row.setNewSecretCount(0);
            getRecentMsgDao().update(row);
        }
        refresh();
    }

    public final void deleteRecentByType(int chatType) {
        getRecentMsgDao().queryBuilder().where(RecentMsgDao.Properties.ChatType.eq(chatType)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        getRecentMsgDao().detachAll();
        refresh();
    }

    /** The chat's entry goes from the list. */
    public final void deleteRecentMsg(String userName) {
        getRecentMsgDao().queryBuilder().where(RecentMsgDao.Properties.UserName.eq(userName)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        getRecentMsgDao().detachAll();
        refresh();
    }

    /** With no message left the entry stays, emptied. */
    public final void clearRecentMsg(String userName) {
        RecentMsg row = getRecentMsg(userName);
        if (row != null) {
            row.setContent("");
            row.setClientMsgId(null);
            row.setNewCount(0);
            getRecentMsgDao().update(row);
        }
        refresh();
    }

    /**
     * A live notice from userName: the notice entry (type 5) shows the sender and time and counts
     * one more unread notice.
     */
    public final void updateRecentNotice(String userName, String nickName, long time) {
        RecentMsg row = getRecentMsgByChatType(5);
        if (row == null) {
            row = new RecentMsg();
            row.setChatType(5);
            row.setNewCount(0);
        }
        row.setUserName(userName);
        row.setNickName(nickName);
        row.setTimeStamp(time);
        row.setNewCount((row.getNewCount() == null ? 0 : row.getNewCount()) + 1);
        getRecentMsgDao().insertOrReplace(row);
        refresh();
    }

    /**
     * The chat's entry shows msg as its last message; an incoming message counts as unread, one
     * that stands for a batch (ChatDBHelper.mergeIntoMap) as its count. With notify the listeners
     * get the new list.
     */
    public final RecentMsg updateRecentMsg(ChatMsg msg, boolean isComeMsg, boolean notify, int chatType) {
        RecentMsg row = getRecentMsg(msg.getChatFriend());
        if (row == null) {
            row = new RecentMsg();
            row.setUserName(msg.getChatFriend());
            row.setNewCount(0);
        }
        row.setChatType(chatType);
        row.setClientMsgId(msg.getClientMsgID());
        row.setMsgType(msg.getMsgType());
        row.setChatDirection(isComeMsg ? 1 : 2);
        row.setContent(msg.getContent());
        row.setStatus(msg.getStatus());
        row.setTimeStamp(msg.getTimeStamp());
        if (isComeMsg) {
            row.setNewCount((row.getNewCount() == null ? 0 : row.getNewCount()) + Math.max(1, msg.mMessageBean.newCount));
        }
        getRecentMsgDao().insertOrReplace(row);
        if (notify) {
            refresh();
        }
        return row;
    }

    /** Each message updates its chat's entry; chatDirection 1 is an incoming message. */
    public final ArrayList<RecentMsg> updateRecentMsgs(List<ChatMsg> msgs, boolean notify) {
        ArrayList<RecentMsg> rows = new ArrayList<>();
        for (ChatMsg msg : msgs) {
            boolean isComeMsg = msg.getChatDirection() != null && msg.getChatDirection() == 1;
            rows.add(updateRecentMsg(msg, isComeMsg, false, ChatIdUtil.isRoomId(msg.getChatFriend()) ? 2 : 1));
        }
        if (notify) {
            refresh();
        }
        return rows;
    }

    /**
     * After a delete the entry shows the last message left, with its unread count as it was.
     */
    public final void replaceRecentMsg(ChatMsg lastMsg, int chatType, boolean notify) {
        RecentMsg row = getRecentMsg(lastMsg.getChatFriend());
        Integer unread = row != null ? row.getNewCount() : Integer.valueOf(0);
        RecentMsg updated = updateRecentMsg(lastMsg, false, false, chatType);
        updated.setChatDirection(lastMsg.getChatDirection());
        updated.setNewCount(unread);
        getRecentMsgDao().update(updated);
        if (notify) {
            refresh();
        }
    }

    /**
     * The entry that shows the message with this client id shows its new text.
     */
    public final void updateMsgContent(String clientMsgId, String content) {
        List<RecentMsg> rows = getRecentMsgDao().queryBuilder().where(RecentMsgDao.Properties.ClientMsgId.eq(clientMsgId)).list();
        if (rows.isEmpty()) {
            return;
        }
        for (RecentMsg row : rows) {
            row.setContent(content);
        }
        getRecentMsgDao().updateInTx(rows);
        refresh();
    }

    /**
     * The entry whose last message is clientMsgId shows its new status.
     */
    public final void onMsgStatusChanged(String chatFriend, String clientMsgId, int status) {
        List<RecentMsg> rows = getRecentMsgDao().queryBuilder().where(RecentMsgDao.Properties.ClientMsgId.eq(clientMsgId)).list();
        for (RecentMsg row : rows) {
            row.setStatus(status);
        }
        if (!rows.isEmpty()) {
            getRecentMsgDao().updateInTx(rows);
            refresh();
        }
    }

    /**
     * A status change that could not be stored: the list is shown again as it is stored.
     */
    public final void onMsgStatusFailed(String clientMsgId, int status, int code) {
        refresh();
    }

    /**
     * Pins a chat (a "msg_top" setting, whose insert time orders the pinned chats) or unpins it,
     * then reloads the list. Pinning a pinned chat keeps its first insert time.
     */
    public final void setMsgTop(String userName, boolean isTop) {
        if (!isTop) {
            ChatSettings.deleteSetting(userName, "msg_top");
        } else if (ChatSettings.getSetting(userName, "msg_top") == null) {
            ChatSettings.insertSetting(userName, "msg_top", "1");
        }
        refresh();
    }

    /**
     * Drops the pin and, when isTop, pins the chat again with a fresh insert time.
     */
    public final void resetMsgTop(String userName, boolean isTop) {
        ChatSettings.deleteSetting(userName, "msg_top");
        if (isTop) {
            ChatSettings.insertSetting(userName, "msg_top", "1");
        }
        refresh();
    }
}
