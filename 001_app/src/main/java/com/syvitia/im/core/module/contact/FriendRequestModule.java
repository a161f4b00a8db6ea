/*
 * Sends friend verification requests to the server and keeps a local table of friend requests
 * keyed by user name. verifyUsers sends one request for all names; on the reply it marks rows
 * accepted or deletes rows, then passes the result on. handleAddMsg parses an incoming message,
 * raises a notification chosen by opcode, and then either marks the request accepted or stores it
 * and informs subscribers. The other methods query, count, clear or delete stored requests. Opcode
 * 3 is the value written for an accepted request.
 */
package com.syvitia.im.core.module.contact;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.model.VerifyUser;
import com.syvitia.android.im.core.model.VerifyUserResult;
import com.syvitia.android.im.core.request.VerifyUserRequest;
import com.syvitia.android.im.core.response.VerifyUserResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackBase;
import com.syvitia.im.core.dao.RequestFriendDao;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.eventbus.model.RequestEvent;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.ChatNotifyManager;
import com.syvitia.im.core.module.chat.helper.AddMsgParser;
import com.syvitia.im.core.async.AsyncCallbackTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;

public class FriendRequestModule extends ListenerModule<GroupCallbackBase> {

    /**
     * tickets needs at least as many entries as userNames. scenes and sources are optional per
     * index, but a source at index i also reads scenes[i] to build its XML.
     */
    public final void verifyUsers(int opcode, String[] userNames, String[] tickets, int[] scenes, String[] sources,
            String pcVerifyContent, ResultCallback<VerifyUserResult[]> callback) {
        final VerifyUserRequest request = new VerifyUserRequest();

        request.iOpcode = opcode;

        int size = userNames.length;
        request.iVerifyUserListSize = size;
        request.pcVerifyContent = pcVerifyContent;
        request.ptVerifyUserList = new VerifyUser[size];
        for (int i = 0; i < size; i++) {
            request.ptVerifyUserList[i] = new VerifyUser();

            request.ptVerifyUserList[i].pcValue = userNames[i];
            request.ptVerifyUserList[i].pcVerifyUserTicket = tickets[i];

            // Where scenes is null or too short, iScene keeps its default.
            if (scenes != null && scenes.length > i) {
                request.ptVerifyUserList[i].iScene = scenes[i];
            }
            if (sources != null && sources.length > i) {
                request.ptVerifyUserList[i].pcSource = String.format(
                        "<source><sourceinfo id = \"%s\" from = \"%s\"/></source>", scenes[i], sources[i]);
            }
        }

        ApiManager.getInstance().sendRequest(NetCmd.MM_VerifyUser, request,
                new TransferCallback<VerifyUserResponse, VerifyUserResult[]>(callback) {

                    @Override
                    protected VerifyUserResult[] transfer(int errCode, String errMsg, int cmdId, VerifyUserResponse response) {
                        // A null response gives a null result. Otherwise the server's result list
                        // is handed on unchanged.
                        if (response == null) {
                            return null;
                        }
                        return response.ptVerifyUserResultList;
                    }

                    @Override
                    public void onResponse(int errCode, String errMsg, int cmdId, VerifyUserResponse response) {
                        // Local table changes run before super.onResponse, so the caller's
                        // callback sees the table already updated.
                        if (response != null) {
                            if (errCode == 0) {
                                // For opcode 3, only names whose result code is 0 are marked
                                // accepted. Failed entries keep their stored opcode.
                                if (response.iOpcode == 3L) {
                                    List<String> succNames = new ArrayList<>();
                                    for (VerifyUserResult verifyUserResult : response.ptVerifyUserResultList) {
                                        if (0L == verifyUserResult.iRet) {
                                            succNames.add(verifyUserResult.pcUserName);
                                        }
                                    }
                                    markAccepted(succNames.toArray(new String[succNames.size()]));
                                }
                            } else if (errCode == -11) {
                                List<String> succNames = new ArrayList<>();
                                for (VerifyUserResult verifyUserResult : response.ptVerifyUserResultList) {
                                    if (verifyUserResult.iRet == -11L) {
                                        succNames.add(verifyUserResult.pcUserName);
                                    }
                                }
                                if (!TextUtils.isEmpty(response.pcUserName) && !succNames.contains(response.pcUserName)) {
                                    succNames.add(response.pcUserName);
                                }
                                deleteRequests(succNames.toArray(new String[succNames.size()]));
                            }
                        }

                        super.onResponse(errCode, errMsg, cmdId, response);
                    }
                });
    }

    public final void verifyUsers(String[] userNames, String[] tickets, int[] scenes,
                                  ResultCallback<VerifyUserResult[]> callback) {
        // Non-positive scene values are replaced by 125 in the caller's own array. The request
        // then goes out with opcode 3 and no sources or verify text.
        if (scenes != null) {
            for (int i = 0; i < scenes.length; ++i) {
                if (scenes[i] <= 0) {
                    scenes[i] = 125;
                }
            }
        }
        verifyUsers(3, userNames, tickets, scenes, null, null, callback);
    }

    /**
     * Names without a stored row are ignored. The matching rows are rewritten with opcode 3 in one
     * transaction.
     */
    private void markAccepted(String... userNames) {
        WhereCondition condition = RequestFriendDao.Properties.UserName.in((Object[]) userNames);
        List<RequestFriend> list = getRequestFriendDao().queryBuilder()
                .where(condition)
                .build().list();
        for (RequestFriend requestFriend : list) {
            requestFriend.setOpcode(3);
        }
        getRequestFriendDao().insertOrReplaceInTx(list);
    }
    
    public final void handleAddMsg(AddMsg addMsg) {
        RequestFriend requestFriend = AddMsgParser.parseFriendRequest(addMsg);
        ChatNotifyManager chatNotifyManager = core.getChatNotifyManager();
        // Opcode 3 raises event 11, opcode 2 raises event 10, and opcode 5 or 6 raises event 40.
        // Any other opcode raises no event.
        int opcode = requestFriend.getOpcode();
        if (opcode == 3) {
            chatNotifyManager.dispatchEvent(11, requestFriend.getUserName(), requestFriend.getNickName(), 1);
        } else {
            requestFriend.getScene().intValue();
            if (opcode == 2) {
                chatNotifyManager.dispatchEvent(10, requestFriend.getUserName(), requestFriend.getNickName(), 1);
            } else if (opcode == 2 || opcode == 5 || opcode == 6) {
                chatNotifyManager.dispatchEvent(40, requestFriend.getUserName(), requestFriend.getNickName(), 1);
            }
        }
        
        // An accepted request only updates an existing row and is not stored when none exists.
        // Every other opcode is stored.
        if (requestFriend.getOpcode() == 3) {
            markAccepted(requestFriend.getUserName());
        } else {
            // When a request from this name is already stored, the new one replaces it and is
            // marked unread. A first request keeps the unread state the parser gave it.
            RequestFriend loadedRequest = getRequestFriendDao().load(requestFriend.getUserName());
            if (loadedRequest != null) {
                requestFriend.setUnRead(true);
            }
            getRequestFriendDao().insertOrReplaceInTx(requestFriend);
            
            // Subscribers learn of the stored request through a RequestEvent on the default
            // EventBus. The listener task dispatched afterwards has an empty body.
            EventBus.getDefault().post(new RequestEvent());
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public void notifyListener(CallbackMarker listener) throws Exception {
                }
            });
        }
    }
    
    public final RequestFriendDao getRequestFriendDao() {
        return core.getSystemModule().sysModule.getDaoSet().requestFriendDao;
    }
    
    public final List<RequestFriend> getUnreadRequests() {
        WhereCondition condition = RequestFriendDao.Properties.UnRead.eq(true);
        return getRequestFriendDao().queryBuilder()
                .where(condition)
                .orderDesc(RequestFriendDao.Properties.CreateTime)
                .build().list();
    }
    
    /**
     * unique() gives null when no row matches. Since rows are keyed by name, at most one can
     * match.
     */
    public final RequestFriend getRequestByUserName(String userName) {
        return getRequestFriendDao().queryBuilder()
                .where(RequestFriendDao.Properties.UserName.eq(userName)).build().unique();
    }

    /**
     * Names are used as primary keys, so unknown names delete nothing.
     */
    public final void deleteRequests(String[] userNames) {
        getRequestFriendDao().deleteByKeyInTx(userNames);
    }
    
    public final void deleteRequest(RequestFriend requestFriend) {
        getRequestFriendDao().deleteInTx(requestFriend);
    }

    /**
     * Returns null for a null or empty array. Otherwise it returns a list, possibly empty, of the
     * names whose result code is 0, skipping null entries.
     */
    public static ArrayList<String> toUserNames(VerifyUserResult[] results) {
        ArrayList<String> userNames = null;
        if (results != null && results.length > 0) {
            userNames = new ArrayList<>(results.length);
            for (VerifyUserResult userResult: results) {
                if (userResult != null && userResult.iRet == 0) {
                    userNames.add(userResult.pcUserName);
                }
            }
        }
        return userNames;
    }
    
    /**
     * Deletes each unread request whose user the contact module already reports as a friend, and
     * returns how many unread requests were kept. For example, 3 unread requests with 1 already a
     * friend deletes 1 and returns 2.
     */
    public static long removeStaleRequests() {
        List<RequestFriend> requestFriends = CoreModuleHolder.getInstance().getFriendRequestModule().getUnreadRequests();
        
        List<RequestFriend> removedRequests = new ArrayList<>();
        for (RequestFriend requestFriend : requestFriends) {
            if (CoreModuleHolder.getInstance().getContactModule().isFriend(requestFriend.getUserName())) {
                CoreModuleHolder.getInstance().getFriendRequestModule().deleteRequest(requestFriend);
            } else {
                removedRequests.add(requestFriend);
            }
        }
        return removedRequests.size();
    }
    
    /**
     * Counts rows whose opcode is anything other than 3. A failing query is swallowed and gives 0.
     */
    public final long countAcceptedRequests() {
        long iAcceptNum = 0;
        try {
            iAcceptNum = core.getSystemModule().sysModule.getDaoSet().requestFriendDao
                    .queryBuilder()
                    .where(RequestFriendDao.Properties.Opcode.notEq(3))
                    .buildCount()
                    .count();
        } catch (Exception e) {
        }
        return iAcceptNum;
    }

    /**
     * A single statement sets the unread column to 0 on every row.
     */
    public final void clearUnread() {
        core.getSystemModule().sysModule.getDaoSet().requestFriendDao
                .update("update " + RequestFriendDao.TABLENAME + " set " + RequestFriendDao.Properties.UnRead.columnName + " = 0");
    }

    /** Every stored friend request, read or not, newest first. */
    public final List<RequestFriend> getAllRequestFriends() {
        return getRequestFriendDao().queryBuilder()
                .orderDesc(RequestFriendDao.Properties.CreateTime)
                .build().list();
    }
}
