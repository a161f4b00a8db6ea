package app.chat.send;

import com.syvitia.im.core.dao.RecentMsgDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.RecentMsg;

import app.chat.room.ChatRoomUtils;
import app.listener.chat.RecentMsgListener;
import app.presenter.CallbackPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent chat list (the facade's getConnectionManager): one RecentMsg row per chat, changed
 * by the modules that touch a chat and handed to the RecentMsgListeners, newest first.
 */
public class RecentChatPresenter extends CallbackPresenter<RecentMsgListener> {

    /** Set once the recent screen has asked for pending chat requests. */
    public boolean refreshPending;

    /** True when the server time at login equals the registration time. */
    public boolean newUser;

    public RecentMsgDao getDao() {
        return host.getDbManager().getUserSession().getRecentMsgDao();
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public void setRefreshPending(boolean pending) {
        refreshPending = pending;
    }

    public void setNewUser(boolean isNew) {
        newUser = isNew;
    }

    /**
     * Newest first. forward leaves out the notice entries (types 4 and 5), which are no chat to
     * send to; unreadOnly keeps the entries with new messages.
     */
    public static ArrayList<RecentMsg> fetchRecent(RecentChatPresenter presenter, boolean forward, boolean unreadOnly) {
        List<RecentMsg> rows = presenter.getDao().queryBuilder().orderDesc(RecentMsgDao.Properties.TimeStamp).list();
        ArrayList<RecentMsg> result = new ArrayList<>();
        for (RecentMsg row : rows) {
            int chatType = row.getChatType() == null ? 0 : row.getChatType();
            if (forward && (chatType == 4 || chatType == 5)) {
                continue;
            }
            if (unreadOnly && (row.getNewCount() == null || row.getNewCount() <= 0)) {
                continue;
            }
            result.add(row);
        }
        return result;
    }

    /**
     * Reloads the list in the background and hands it to the listeners.
     */
    public void refresh() {
        dispatchTask(new RecentQueryTask(this, false, false), new RecentResultCallback(this));
    }

    public void refreshConnection() {
        refresh();
    }

    public void notifyTalkRoomsChanged() {
        refresh();
    }

    public void notifyChange(int chatType) {
        refresh();
    }

    public RecentMsg findByChatType(int chatType) {
        List<RecentMsg> rows = getDao().queryBuilder().where(RecentMsgDao.Properties.ChatType.eq(chatType)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void clearUnreadByChatType(int chatType) {
        List<RecentMsg> rows = getDao().queryBuilder().where(RecentMsgDao.Properties.ChatType.eq(chatType)).list();
        for (RecentMsg row : rows) {
            row.setNewCount(0);
        }
        getDao().updateInTx(rows);
        refresh();
    }

    /** The entries of this chat type go from the list. */
    public void removeByChatType(int chatType) {
        getDao().queryBuilder().where(RecentMsgDao.Properties.ChatType.eq(chatType)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        getDao().detachAll();
        refresh();
    }

    public void removeFenneVan(String userName) {
        removeChat(userName);
    }

    public void clearRoomState(String roomId) {
        removeChat(roomId);
    }

    public void removeChat(String userName) {
        getDao().queryBuilder().where(RecentMsgDao.Properties.UserName.eq(userName)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        getDao().detachAll();
        refresh();
    }

    /**
     * The entry that shows the message with this client id shows its new text.
     */
    public void updateMsgContent(String clientMsgId, String content) {
        List<RecentMsg> rows = getDao().queryBuilder().where(RecentMsgDao.Properties.ClientMsgId.eq(clientMsgId)).list();
        if (rows.isEmpty()) {
            return;
        }
        for (RecentMsg row : rows) {
            row.setContent(content);
        }
        getDao().updateInTx(rows);
        refresh();
    }

    /**
     * A live notice from userName: the notice entry (type 5) shows the sender and time and counts
     * one more unread notice.
     */
    public void notifyUser(String userName, String nickName, long time) {
        RecentMsg row = findByChatType(5);
        if (row == null) {
            row = new RecentMsg();
            row.setChatType(5);
            row.setNewCount(0);
        }
        row.setUserName(userName);
        row.setNickName(nickName);
        row.setTimeStamp(time);
        row.setNewCount((row.getNewCount() == null ? 0 : row.getNewCount()) + 1);
        getDao().insertOrReplace(row);
        refresh();
    }

    public RecentMsg findByUserName(String userName) {
        List<RecentMsg> rows = getDao().queryBuilder().where(RecentMsgDao.Properties.UserName.eq(userName)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The chat's unread count as its entry holds it, 0 without an entry. Callers pass whether
     * the list will scroll to the unread messages; the count is the same either way.
     */
    public int getUnreadCount(String userName, boolean scrollToUnread) {
        RecentMsg row = findByUserName(userName);
        return row == null || row.getNewCount() == null ? 0 : row.getNewCount();
    }

    /**
     * The chat's entry shows msg as its last message (chatType 1 for a person, 2 for a room); an
     * incoming message counts as unread. With notify the listeners get the new list.
     */
    public RecentMsg updateRecentMsg(ChatMsg msg, boolean isComeMsg, boolean notify, int chatType) {
        RecentMsg row = findByUserName(msg.getChatFriend());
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
            row.setNewCount((row.getNewCount() == null ? 0 : row.getNewCount()) + 1);
        }
        getDao().insertOrReplace(row);
        if (notify) {
            refresh();
        }
        return row;
    }

    public ArrayList<RecentMsg> updateRecentMsgs(List<ChatMsg> msgs, boolean notify) {
        ArrayList<RecentMsg> rows = new ArrayList<>();
        for (ChatMsg msg : msgs) {
            rows.add(updateRecentMsg(msg, msg.mMessageBean.isComeMsg, false,
                    ChatRoomUtils.isRoomId(msg.getChatFriend()) ? 2 : 1));
        }
        if (notify) {
            refresh();
        }
        return rows;
    }

    /**
     * After a delete the entry shows the last message left, with its unread count as it was.
     */
    public void replaceRecentMsg(ChatMsg lastMsg, int chatType, boolean notify, boolean received) {
        RecentMsg row = findByUserName(lastMsg.getChatFriend());
        Integer unread = row != null ? row.getNewCount() : Integer.valueOf(0);
        RecentMsg updated = updateRecentMsg(lastMsg, false, false, chatType);
        updated.setChatDirection(received ? 1 : 2);
        updated.setNewCount(unread);
        getDao().update(updated);
        refresh();
    }

    /** With no message left the entry stays, emptied. */
    public void clearRecentMsg(String userName) {
        RecentMsg row = findByUserName(userName);
        if (row != null) {
            row.setContent("");
            row.setClientMsgId(null);
            row.setNewCount(0);
            getDao().update(row);
        }
        refresh();
    }

    public void deleteRecentMsg(String userName) {
        removeChat(userName);
    }

    public void notifyRecentChanged() {
        refresh();
    }

    /**
     * The entry whose last message is clientMsgId shows its new status.
     */
    public void onMsgStatusChanged(String chatFriend, String clientMsgId, int status) {
        List<RecentMsg> rows = getDao().queryBuilder().where(RecentMsgDao.Properties.ClientMsgId.eq(clientMsgId)).list();
        for (RecentMsg row : rows) {
            row.setStatus(status);
        }
        if (!rows.isEmpty()) {
            getDao().updateInTx(rows);
            refresh();
        }
    }

    /**
     * A status change that could not be stored: the list is shown again as it is stored.
     */
    public void onMsgStatusFailed(String clientMsgId, int status, int code) {
        refresh();
    }

    /**
     * A new comment on one of the user's asks: the ask entry (type 4) shows the comment's time and
     * counts one more unread comment.
     */
    public void updateCommentTime(long time) {
        RecentMsg row = findByChatType(4);
        if (row == null) {
            row = new RecentMsg();
            row.setChatType(4);
            row.setNewCount(0);
        }
        row.setNewCount((row.getNewCount() == null ? 0 : row.getNewCount()) + 1);
        row.setContent("");
        row.setTimeStamp(time);
        getDao().insertOrReplace(row);
        refresh();
    }
}
