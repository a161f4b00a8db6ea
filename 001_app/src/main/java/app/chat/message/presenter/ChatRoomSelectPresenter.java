/*
 * Backs the recent-chat list and its request area by answering the view contracts from the modules
 * that CoreProvider supplies. When local data answers a call, the result is returned or passed to
 * the view at once. When local data is missing, the method starts a server request and hands it a
 * CacheHolder callback from this package, built with the scope from getRouter. That callback
 * reports to the request view later, through getView and getViewContext or getActivityContext.
 * checkFriend sends each conversation name to a group test or to one of three room membership
 * checks. Those checks can answer true, false, or null for a union check that is still pending.
 */
package app.chat.message.presenter;

import app.analytics2.IGGAgent;
import android.content.Context;

import com.syvitia.android.im.core.response.CheckUserContactResp;
import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;
import com.syvitia.android.im.core.response.QueryLastBirthVipUsersResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.model.RecentBean;

import app.chat.msgxml.ChatSettings;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chatroom.ChatRoomModule;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.chatroom.union.UnionModule;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import chat.view.contract.ChatRecentView;
import chat.view.contract.ChatRequestView;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomSelectPresenter extends RecentMsgAssembler implements ChatRequestView {

    /**
     * Request-side view set in the constructor. Some methods test it for null before use, but the
     * membership checks and hasRequests call it directly, so it must be set before they run.
     */
    public ChatRequestView.ChatRequestCallback view;

    /**
     * recentView is handed to the RecentMsgAssembler superclass, while requestView is kept here
     * for the request-side calls and the async callbacks.
     */
    public ChatRoomSelectPresenter(ChatRequestView.ChatRequestCallback requestView, ChatRecentView.ChatRecentCallback recentView) {
        super(recentView);
        this.view = requestView;
    }

    @Override
    public void clearRecent() {
        // The superclass clear runs first, then a new ChatGroupRefreshListener bound to this
        // presenter is registered on the chat module.
        super.clearRecent();
        registerListener(CoreProvider.getInstance().getChatModule(), new ChatGroupRefreshListener(this));
    }

    @Override
    public long getRequestCount() {
        return CoreProvider.getInstance().getFriendRequestModule().getRequestCount();
    }

    @Override
    public void setLastRequestId(long requestId) {
        // On a local hit the view gets code 0 and the union id straight away. On a miss,
        // loadUnionInfo fetches the union and UnionInfoCallback makes the same onTimeChanged call
        // later with the server result.
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().queryUnionInfo(requestId);
        if (unionInfo != null) {
            if (view != null) {
                view.onTimeChanged(0, unionInfo.getUnionId().longValue());
            }
        } else {
            CacheHolder<UnionInfo> holder = new UnionInfoCallback(this, getRouter());
            CoreProvider.getInstance().getUnionModule().loadUnionInfo(requestId, holder);
        }

    }

    protected ChatRequestView.ChatRequestCallback getView() {
        return view;
    }

    protected Context getViewContext() {
        return getActivity();
    }

    protected Context getActivityContext() {
        return getActivity();
    }

    /**
     * Returns true when the game room is already known by name. Otherwise the room is looked up by
     * the id parsed from the name. A room with status flag 2 shows the dissolve message and
     * returns false. With forceJoin false, a contact check starts and false is returned now, while
     * UserContactCheckCallback delivers the real answer. With forceJoin true, the answer is true.
     */
    public final Boolean checkGameRoomMembership(String userName, boolean forceJoin) {
        GroupRoomManager gameRoomModel = CoreProvider.getInstance().getGameRoomModule();
        GameRoomInfo gameRoomInfo = gameRoomModel.getRoomByName(userName);
        if (gameRoomInfo == null) {
            LogUtils.errorLink("isInChatRoom gameRoomInfo == null");
            gameRoomInfo = gameRoomModel.queryRoomInfo(ChatRoomUtils.parseRoomId(userName));
            if (gameRoomInfo != null && ConvertUtil.hasFlag(gameRoomInfo.getIStatus(), 2L)) {
                view.onRequestAccepted(getActivity().getString(R.string.message_group_msg_dissolve));
            } else if (!forceJoin) {
                CacheHolder<CheckUserContactResp> holder = new UserContactCheckCallback(this, getRouter(), userName, forceJoin);
                CoreProvider.getInstance().getUnionModule().checkUserContact(ChatRoomUtils.parseRoomId(userName), holder);
            } else {
                return true;
            }

            return false;
        }
        return true;
    }

    /**
     * Follows the same steps as checkGameRoomMembership, but reports a dissolved union through
     * onFriendAdded. It returns null rather than false while the server contact check is pending.
     */
    public final Boolean checkUnionMembership(String userName, boolean forceJoin) {
        UnionModule unionModel = CoreProvider.getInstance().getUnionModule();
        UnionInfo unionInfo = unionModel.getUnionByName(userName);
        if (unionInfo == null) {
            LogUtils.errorLink("isInChatRoom unionInfo == null, userName = " + userName);
            unionInfo = unionModel.queryUnionInfo(ChatRoomUtils.parseRoomId(userName));
            if (unionInfo != null && ConvertUtil.hasFlag(unionInfo.getIStatus(), 2L)) {
                view.onFriendAdded(getActivity().getString(R.string.message_group_msg_dissolve));
                return false;
            } else if (!forceJoin) {
                CacheHolder<CheckUserContactResp> holder = new UserContactCheckDialogCallback(this, getRouter(), userName, forceJoin);
                CoreProvider.getInstance().getUnionModule().checkUserContact(ChatRoomUtils.parseRoomId(userName), holder);
            } else {
                return true;
            }
            // no answer yet; the contact check callback reports the result
            return null;
        }

        return true;
    }

    /**
     * A room that is not known by name is queried again by name. If it still cannot be found, the
     * method returns false without any message. If it is found, status flag 2 gives the deleted
     * message with the room name and any other status gives the kicked-out message, and both
     * return false.
     */
    public final Boolean checkChatRoomJoin(String userName, boolean bForceJoin) {
        ChatRoomModule roomModel = CoreProvider.getInstance().getChatRoomModule();
        ChatRoomInfo roomInfo = roomModel.getChatRoomInfoByName(userName);
        if (roomInfo == null) {
            LogUtils.errorLink("isInChatRoom roomInfo == null");
            roomInfo = roomModel.queryChatRoomInfoByName(userName);
            if (roomInfo == null) {
                return false;
            }
            if (ConvertUtil.hasFlag(roomInfo.getIStatus(), 2L)) {
                view.onRequestAccepted(getActivity().getString(R.string.chatroom_inchat_delete, roomInfo.getChatRoomName()));
            } else {
                view.onRequestAccepted(getActivity().getString(R.string.chatroom_list_kickout));
            }

            return false;
        }
        // Even a known room refuses entry when isFlag64Enabled accepts the member flag, showing
        // the reject message.
        if (CoreProvider.getInstance().getChatRoomModule().isFlag64Enabled(roomInfo.getIMemberFlag())) {
            view.onRequestAccepted(getActivity().getString(R.string.chatroom_rejectinto));
            return false;
        }
        return true;
    }

    @Override
    public void setStatus(String userName, int status) {
        // Status 4 or 5 clears only the notifications of that type. Any other status clears both
        // the notifications and the unread count for the conversation named by userName.
        if (status == 4) {
            CoreProvider.getInstance().getNotificationModule().clearNotificationsOfType(4);
        } else if (status == 5) {
            CoreProvider.getInstance().getNotificationModule().clearNotificationsOfType(5);
        } else {
            CoreProvider.getInstance().getNotificationModule().clearNotificationsOf(userName);
            CoreProvider.getInstance().getMessageModule().clearUnread(userName);
        }
        if (view == null) {
            return;
        }
    }

    @Override
    public List<RequestFriend> getFriendRequests() {
        // Requests from users who are already contacts are removed from the request module. Only
        // requests from non-contacts go into the returned list.
        List<RequestFriend> friends = CoreProvider.getInstance().getFriendRequestModule().getRequestFriends();
        List<RequestFriend> removed = new ArrayList<>();
        for (RequestFriend friend : friends) {
            if (CoreProvider.getInstance().getContactModule().isContact(friend.getUserName())) {
                CoreProvider.getInstance().getFriendRequestModule().removeRequestFriend(friend);
            } else {
                removed.add(friend);
            }
        }
        return removed;
    }

    @Override
    public void deleteRecent(String userName) {
        // Asks the chat room module to set member status 3 for the room id parsed from the name.
        // RoomMemberStatusCallback then reports either success or the error code to the view.
        long chatroomId = ChatRoomUtils.parseRoomId(userName);
        RefTracker scope = getRouter();
        CacheHolder<ModBigRoomMemberStatusResp> holder = new RoomMemberStatusCallback(this, scope);
        CoreProvider.getInstance().getChatRoomModule().modMemberStatus(chatroomId, 3, holder);
        return;
    }

    @Override
    public void addRecent(RecentBean item) {
        // The setting written depends on the kind of name. Public and plain names store
        // isMsgNotice as it is. FenneVan and group names store its inverse, so the two branches
        // treat the same flag in opposite ways.
        if (ContactHelper.isPublicName(item.getUserName())) {
            if (item.isMsgNotice()) {
                // The analytics event id depends on whether the public chat is being turned on or
                // off.
                IGGAgent.getInstance().onEvent("02020010");
            } else {
                IGGAgent.getInstance().onEvent("02020009");
            }

            ChatSettings.setChatTop(item.getUserName(), item.isMsgNotice());
        } else if (ChatRoomUtils.isFenneVan(item.getUserName())) {
            RefTracker scope = getRouter();
            // The FenneVan setting goes to the server, and UpdateFenneVanMemberCallback receives
            // the result.
            CoreProvider.getInstance().getFenneVanModule().setFenneVanNotice(item.getUserName(), !item.isMsgNotice(), new UpdateFenneVanMemberCallback(this, scope));

        } else if (ChatRoomUtils.isGroup(item.getUserName())) {
            ChatSettings.setContactStarred(item.getUserName(), !item.isMsgNotice());
        } else {
            ChatSettings.setChatPinned(item.getUserName(), item.isMsgNotice());
        }
    }

    @Override
    public boolean removeRecent(RecentBean item) {
        // Toggles the top state. A chat that is currently top is saved as "0" and the method
        // returns false; any other chat is saved as "1" and returns true. The item is updated to
        // match what was saved.
        boolean isTopChat = isTopChat(item);
        String isTop = isTopChat ? "0" : "1";
        ChatSettings.saveSetting(item.getUserName(), "msg_top", isTop);
        item.setMsgTop(!isTopChat);
        return !isTopChat;
    }

    public boolean isTopChat(RecentBean item) {
        int chatType = item.getChatType();
        // Only chat types 1, 2 and 7 can be top; any other type returns false without reading
        // settings.
        if (chatType != 1 && chatType != 2 && chatType != 7) {
            return false;
        }

        return ChatSettings.isTopChat(item.getUserName());
    }

    @Override
    public Boolean checkFriend(String userName, boolean forceJoin) {
        String myUsername = CoreProvider.getInstance().getAccountModule().getUserName();

        // A group passes only when its info exists and the current account is a member. Room kinds
        // go to their own checks, and any other name returns true.
        if (ChatRoomUtils.isGroup(userName)) {
            long groupId = ChatRoomUtils.parseRoomId(userName);
            GroupInfo groupInfo = CoreProvider.getInstance().getGroupModule().getGroupInfo(groupId);
            if (groupInfo == null || CoreProvider.getInstance().getGroupModule().getGroupMember(groupInfo.getGroupId().longValue(), myUsername, false) == null) {
                view.onFriendAdded(getActivity().getString(R.string.message_team_msg_non));
                return false;
            }
        } else if (ChatRoomUtils.isChatRoom(userName)) {
            return checkUnionMembership(userName, forceJoin);
        } else if (ChatRoomUtils.isGameRoom(userName)) {
            return checkGameRoomMembership(userName, forceJoin);
        } else if (ChatRoomUtils.isBigRoom(userName)) {
            return checkChatRoomJoin(userName, forceJoin);
        }

        return true;
    }

    @Override
    public boolean hasRequests() {
        // Non-VIP accounts never see the marker.
        if (!CoreProvider.getInstance().getAccountModule().isVip()) {
            return false;
        }

        MingleConfig prefs = MingleConfig.getInstance();
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        // When the per-user flag "vip_user_birthday_red" plus userName is already stored, the view
        // is told true at once without asking the server.
        if (prefs.getBoolean("vip_user_birthday_red" + userName, false)) {
            view.onRequestResult(true, userName);
            return true;
        }

        RefTracker scope = getRouter();
        CacheHolder<QueryLastBirthVipUsersResponse> holder = new VipBirthdayCheckCallback(this, scope, userName, prefs);
        // Returns false for now; VipBirthdayCheckCallback reports the real answer to the view once
        // the query completes.
        CoreProvider.getInstance().getContactModule().queryLastBirthVipUsers(holder);
        return false;
    }
}
