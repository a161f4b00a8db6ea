/*
 * Keeps friend requests in the RequestFriendDao table and drives the verify-user exchange with the
 * server. Incoming request messages enter through handleAddMsg, which converts them, announces
 * them through PubMsgManager, stores or accepts them, posts badge and request events and queues a
 * FriendRequestTask for listeners. Outgoing verification goes through verifyWithContent (op code
 * 2) or verifyUsers (op code 3) into sendVerify, whose reply VerifyUserCallback handles by marking
 * users accepted through acceptRequestsOf or deleting their rows through removeRequests. Opcode 3
 * on a stored row means accepted, and the pending queries count rows with any other opcode.
 */
package app.group.module;

import com.syvitia.im.core.eventbus.model.RedCnt;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.model.VerifyUser;
import com.syvitia.android.im.core.model.VerifyUserResult;
import com.syvitia.android.im.core.request.VerifyUserRequest;
import com.syvitia.im.core.dao.RequestFriendDao;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.eventbus.model.RequestEvent;

import app.chat.msgxml.RequestMsgConverter;
import app.chat.send.PubMsgManager;
import app.net.api.ApiManager;
import app.listener.CacheHolder;
import app.listener.group.GroupRequestListenerBase;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendRequestManager extends CallbackPresenter<GroupRequestListenerBase> {

    // Drops unread requests from blocked users and counts the remaining ones
    public static long removeBlockedRequests() {
        // Works through the shared manager from CoreProvider, not an instance. The returned count
        // covers only the rows kept in the local list, e.g. 5 unread with 2 special contacts gives
        // 3; the kept rows are not changed.
        List<RequestFriend> unreadRequests = CoreProvider.getInstance().getFriendRequestManager().unreadRequests();
        List<RequestFriend> requests = new ArrayList<>();
        for (RequestFriend friend : unreadRequests) {
            if (CoreProvider.getInstance().getLogger().isSpecialContact(friend.getUserName())) {
                CoreProvider.getInstance().getFriendRequestManager().deleteRequest(friend);
            } else {
                requests.add(friend);
            }
        }
        return requests.size();
    }

    /**
     * Static entry used by VerifyUserCallback to mark users accepted on a given manager.
     */
    public static void acceptRequestsOf(FriendRequestManager manager, String[] acceptedUsers) {
        manager.acceptRequests(acceptedUsers);
    }

    public void markAllRead() {
        // One raw SQL statement clears the unread flag on every row at once.
        requestDao().getDatabase().execSQL("update " + RequestFriendDao.TABLENAME + " set " + RequestFriendDao.Properties.UnRead.columnName + " = 0");
    }

    public List<RequestFriend> listRequestsByTime() {
        QueryBuilder<RequestFriend> queryBuilder = requestDao().queryBuilder();
        // Newest first by creation time.
        queryBuilder.orderDesc(RequestFriendDao.Properties.CreateTime);
        return queryBuilder.build().list();
    }

    public final RequestFriendDao requestDao() {
        // Resolved from the host's database on every call, so callers never hold a stale DAO.
        return host.getDatabase().getDaoSession().getRequestFriendDao();
    }

    /**
     * Counts every row whose opcode is not 3, that is, not yet marked accepted; any query failure
     * yields 0 instead of an exception.
     */
    public long countPending() {
        long count;
        try {
            AbstractDao dao = host.getDatabase().getDaoSession().getRequestFriendDao();
            WhereCondition opcodeCondition = RequestFriendDao.Properties.Opcode.notEq(3);
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where(opcodeCondition);
            count = queryBuilder.count();
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    public boolean hasPendingRequest(String userName) {
        WhereCondition byName = RequestFriendDao.Properties.UserName.eq(userName);
        WhereCondition byOpcode = RequestFriendDao.Properties.Opcode.notEq(3);
        QueryBuilder<RequestFriend> queryBuilder = requestDao().queryBuilder();
        // The two conditions are joined with AND, so a user whose only row has opcode 3 is not
        // pending.
        queryBuilder.where(byName, new WhereCondition[]{byOpcode});
        CountQuery<RequestFriend> countQuery = queryBuilder.buildCount();
        return (countQuery != null && countQuery.count() > 0);
    }

    public RequestFriend findRequest(String userName) {
        WhereCondition condition = RequestFriendDao.Properties.UserName.eq(userName);
        QueryBuilder<RequestFriend> queryBuilder = requestDao().queryBuilder();
        queryBuilder.where(condition);
        // unique() gives null when the user has no row; the user name is the key, as load in
        // handleAddMsg and deleteByKeyInTx in removeRequests also use it.
        return queryBuilder.build().unique();
    }

    public void deleteRequest(RequestFriend requestFriend) {
        requestDao().deleteInTx(new RequestFriend[]{requestFriend});
    }

    public final void notifyRequest(RequestFriend requestFriend) {
        // Opcode 3 is announced with event 11 and stops here; opcode 2 is announced with event 10.
        // The else branch can only be reached by opcodes 5 and 6, which get event 40; any other
        // opcode announces nothing.
        PubMsgManager hand = host.getPubMsgManager();
        int opcode = requestFriend.getOpcode();
        if (opcode == 3) {
            hand.notifyListeners(11, requestFriend.getUserName(), requestFriend.getNickName(), 1);
            return;
        }
        requestFriend.getScene().intValue();
        if (opcode == 2) {
            hand.notifyListeners(10, requestFriend.getUserName(), requestFriend.getNickName(), 1);
        } else if (opcode == 2 || opcode == 5 || opcode == 6) {
            hand.notifyListeners(40, requestFriend.getUserName(), requestFriend.getNickName(), 1);
        }
    }

    public void updateRequests(List<RequestFriend> requests) {
        requestDao().updateInTx(requests);
    }

    public final void markAccepted(String[] acceptedUsers) {
        // Loads the stored rows for the given names, sets each opcode to 3 and writes them back in
        // one transaction; names with no stored row are ignored, so no new rows appear.
        WhereCondition whereCondition = RequestFriendDao.Properties.UserName.in(acceptedUsers);
        QueryBuilder<RequestFriend> queryBuilder = requestDao().queryBuilder();
        queryBuilder.where(whereCondition);
        List<RequestFriend> all = queryBuilder.build().list();
        for (RequestFriend requestFriend : all) {
            requestFriend.setOpcode(3);
        }
        requestDao().insertOrReplaceInTx(all);
    }

    public void removeRequests(String[] acceptedUsers) {
        // User names are the primary keys, so each listed user's row is deleted outright; names
        // with no row delete nothing.
        requestDao().deleteByKeyInTx(acceptedUsers);
    }

    /**
     * Varargs lets handleAddMsg pass a single name; this only marks stored rows and sends nothing
     * to the server.
     */
    public final void acceptRequests(String... acceptedUsers) {
        markAccepted(acceptedUsers);
    }

    public List<RequestFriend> unreadRequests() {
        // Unread rows, newest first; removeBlockedRequests walks this list.
        WhereCondition queryCondition = RequestFriendDao.Properties.UnRead.eq(true);
        QueryBuilder<RequestFriend> queryBuilder = requestDao().queryBuilder();
        queryBuilder.where(queryCondition);
        queryBuilder.orderDesc(RequestFriendDao.Properties.CreateTime);
        return queryBuilder.build().list();
    }

    public final void sendVerify(int opCode, String[] verifyUsers, String[] ticketNames, int[] scenes, String[] sources, String request,
            CacheHolder<VerifyUserResult[]> cacheHolder) {
        // verifyUsers and ticketNames are read at the same index, so ticketNames must be at least
        // as long as verifyUsers. Scene and source are optional per user: an index past the end of
        // either array leaves that field unset. A source is formatted with scenes[index], so
        // scenes must cover every index sources covers; scene 125 with source "abc" gives id =
        // "125" from = "abc" inside the source element.
        VerifyUserRequest userRequest = new VerifyUserRequest();
        userRequest.iOpcode = opCode;
        userRequest.iVerifyUserListSize = verifyUsers.length;
        userRequest.pcVerifyContent = request;
        userRequest.ptVerifyUserList = new VerifyUser[verifyUsers.length];
        for (int index = 0; index < verifyUsers.length; index++) {
            userRequest.ptVerifyUserList[index] = new VerifyUser();
            userRequest.ptVerifyUserList[index].pcValue = verifyUsers[index];
            userRequest.ptVerifyUserList[index].pcVerifyUserTicket = ticketNames[index];
            if (scenes != null && scenes.length > index) {
                userRequest.ptVerifyUserList[index].iScene = scenes[index];
            }
            if (sources != null && sources.length > index) {
                userRequest.ptVerifyUserList[index].pcSource = String
                    .format("<source><sourceinfo id = \"%s\" from = \"%s\"/></source>", new Object[]{Integer.valueOf(scenes[index]), sources[index]});
            }
        }
        // The reply is handled by VerifyUserCallback, which updates stored requests and feeds the
        // cache holder.
        ApiManager.getInstance().sendRequest(NetCmd.MM_VerifyUser, userRequest, new VerifyUserCallback(this, cacheHolder));
    }

    public void verifyWithContent(String[] verifyUsers, String request, int[] scenes, String[] sources, CacheHolder<VerifyUserResult[]> cacheHolder) {
        // Scenes of zero or below are replaced with 125 in place, so the caller's own array
        // changes too, e.g. {0, 7} becomes {125, 7}.
        if (scenes != null) {
            for (int index = 0; index < scenes.length; index++) {
                if (scenes[index] <= 0) {
                    scenes[index] = 125;
                }
            }
        }
        // Op code 2 sends the request text with an empty ticket for each user.
        String[] emptyTickets = new String[verifyUsers.length];
        Arrays.fill(emptyTickets, "");
        sendVerify(2, verifyUsers, emptyTickets, scenes, sources, request, cacheHolder);
    }

    public void verifyUsers(String[] verifyUsers, String[] ticketNames, int[] scenes, CacheHolder<VerifyUserResult[]> cacheHolder) {
        if (scenes != null) {
            for (int index = 0; index < scenes.length; index++) {
                if (scenes[index] <= 0) {
                    scenes[index] = 125;
                }
            }
        }
        // Op code 3 sends the given tickets with no content and no sources; VerifyUserCallback
        // treats a successful op code 3 reply as acceptance of each user whose result is 0.
        sendVerify(3, verifyUsers, ticketNames, scenes, null, null, cacheHolder);
    }

    public void handleAddMsg(AddMsg addMsg) {
        RequestFriend addMsgToRequest = RequestMsgConverter.toRequestFriend(addMsg);
        // Listeners are told about the request before it is stored. An accepted message (opcode 3)
        // only marks an existing row accepted and returns, so it is never inserted and no events
        // are posted.
        notifyRequest(addMsgToRequest);
        if (addMsgToRequest.getOpcode().intValue() == 3) {
            acceptRequests(addMsgToRequest.getUserName());
            return;
        }
        // The unread flag is forced on only when this user already has a row; a first-time request
        // keeps the unread value the converter gave it.
        if (requestDao().load(addMsgToRequest.getUserName()) != null) {
            addMsgToRequest.setUnRead(true);
        }
        requestDao().insertOrReplaceInTx(new RequestFriend[]{addMsgToRequest});
        // After storing, a friend-request badge event and a RequestEvent go out on the default
        // EventBus, then the listener task is attached.
        RedCnt redCnt = new RedCnt();
        redCnt.action = RedCnt.FRIEND_REQUEST;
        EventBus.getDefault().post(redCnt);
        EventBus.getDefault().post(new RequestEvent());
        attach(new FriendRequestTask(this, addMsgToRequest));
    }

    public static ArrayList<String> successfulUserNames(VerifyUserResult[] results) {
        // Returns null for a null or empty array, otherwise the names whose result code is 0,
        // skipping null entries; e.g. codes {0, -11, 0} give the first and third names.
        if (results != null && results.length > 0) {
            ArrayList<String> userList = new ArrayList<>(results.length);
            for (VerifyUserResult result : results) {
                if (result != null && result.iRet == 0) {
                    userList.add(result.pcUserName);
                }
            }
            return userList;
        }
        return null;
    }
}
