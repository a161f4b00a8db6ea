package app.chat.send;

import com.syvitia.im.core.dao.RecentMsgDao;
import com.syvitia.im.core.dao.model.RecentMsg;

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
}
