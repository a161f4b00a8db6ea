/*
 * Answers the recent-chat list screen's requests by reading and updating the shared core modules
 * reached through CoreModuleHolder, and reports outcomes back through the RequestFriendListener
 * kept in view. onActivityReady has to run before the contact-module events reach the view, since
 * it registers the adapter that turns sync results and group-list changes into onRequestLoaded
 * calls. Several methods finish asynchronously: the VIP birthday check, the union fetch and the
 * FenneVan member update deliver their results later through ResultCallback objects tied to the
 * api recycler. Their synchronous return values reflect only locally cached state.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import android.text.TextUtils;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.SimpleVipUserInfo;
import com.syvitia.android.im.core.response.QueryLastBirthVipUsersResponse;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.chat.view.RecentListView;
import com.syvitia.android.fenbevo.ui.chat.view.RequestFriendView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.model.RecentBean;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RecentListPresenter extends RecentMsgPresenter implements RequestFriendView {

    /**
     * Receives load, removal, acceptance and count results. setRequestState and setRequestCount
     * check it for null, but the other callbacks call it directly.
     */
    RequestFriendView.RequestFriendListener view;

    public RecentListPresenter(RequestFriendView.RequestFriendListener view, RecentListView.RecentListListener viewI) {
        super(viewI);
        this.view = view;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();

        // Both a sync result and a group-list change just ask the view to reload. The trailing 0
        // is passed to the base registration as is.
        super.registerModule(CoreModuleHolder.getInstance().getContactModule(), new GroupCallbackAdapter() {
            @Override
            public void onSyncResult(int type) {
                view.onRequestLoaded();
            }

            @Override
            public void onGroupsChanged(List<String> recentUserNameList) {
                view.onRequestLoaded();
            }
        }, 0);
    }

    /**
     * Decides whether a chat id can still be opened, returning false and giving the view a reason
     * when it cannot. Group ids need both the group and the current account's membership. Union
     * and game-room ids fail only when the by-name lookup misses, and a dissolved status wins over
     * isCheckVisibility. Any other id returns true.
     */
    @Override
    public boolean setRequestRead(String userName, boolean isCheckVisibility) {
        String userId = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
        // team
        if (ChatIdUtil.isGroupId(userName)) {
            GroupInfo groupInfo = CoreModuleHolder.getInstance().getGroupModule().getGroupInfo(ChatIdUtil.parseRoomId(userName));
            if (groupInfo == null || CoreModuleHolder.getInstance().getGroupModule().getGroupMember(groupInfo.getGroupId(), userId, false) == null) {
                view.onRequestRemoved(getAppContext().getString(R.string.message_team_msg_non));
                return false;
            }
        }
        // union
        else if (ChatIdUtil.isChatRoomId(userName)) {
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            // A union found by name falls straight through to return true; only a miss triggers
            // the id lookup and status check.
            if (unionModule.getUnionByUserName(userName) == null) {
                LogUtils.errorLink("isInChatRoom unionInfo == null, userName = " + userName);
                UnionInfo unionInfo = unionModule.getUnionInfo(ChatIdUtil.parseRoomId(userName));
                // status flag 2: dissolved
                if (unionInfo != null && ValueUtils.hasFlag(unionInfo.getIStatus(), 2L)) {
                    view.onRequestRemoved(getAppContext().getString(R.string.message_group_msg_dissolve));
                    return false;
                }
                // With isCheckVisibility set, a union that is missing by name but not dissolved
                // still counts as visible, and no removal message is sent.
                if (isCheckVisibility) {
                    return true;
                }
                view.onRequestRemoved(getAppContext().getString(R.string.message_group_msg_non));
                return false;
            }
        }
        // game room
        else if (ChatIdUtil.isGameRoomId(userName)) {
            GameRoomModule gameRoomModule = CoreModuleHolder.getInstance().getGameRoomModule();
            if (gameRoomModule.getGameRoomByName(userName) == null) {
                LogUtils.errorLink("isInChatRoom gameRoomInfo == null");
                GameRoomInfo gameRoomInfo = gameRoomModule.getGameRoomById(ChatIdUtil.parseRoomId(userName));
                // Follows the same rule as the union branch, using the game room's status flags.
                if (gameRoomInfo != null && ValueUtils.hasFlag(gameRoomInfo.getIStatus(), 2L)) {
                    view.onRequestRemoved(getAppContext().getString(R.string.message_group_msg_dissolve));
                    return false;
                }
                if (isCheckVisibility) {
                    return true;
                }
                view.onRequestRemoved(getAppContext().getString(R.string.message_group_msg_non));
                return false;
            }
        }

        return true;
    }

    @Override
    public void loadRecentList() {
        // Only starts a refresh; new data reaches the view through module callbacks rather than a
        // return value.
        CoreModuleHolder.getInstance().getRecentMsgModule().refresh();
    }

    @Override
    public long getRequestCount() {
        // Counts every unread request, including ones getRequestList would delete because the
        // sender is already a friend, so the two can differ until getRequestList runs.
        return CoreModuleHolder.getInstance().getFriendRequestModule().getUnreadRequests().size();
    }

    @Override
    public boolean isRequestVisible() {
        boolean ret = false;
        // Returns true synchronously only for a VIP whose per-user red-dot flag is already set.
        // Other VIPs get false now and a later onRequestAccepted. Non-VIP accounts get false with
        // no callback.
        if (CoreModuleHolder.getInstance().getCurrentAccount().isVipUser()) {
            // vip birthday
            final MingleConfig config = MingleConfig.getInstance();
            final String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
            // Config keys are suffixed with the user name so each account keeps its own flags.
            if (config.getBoolean("vip_user_birthday_red" + userName, false)) {
                view.onRequestAccepted(true, userName);
                ret = true;
            } else {
                FriendModule.queryLastBirthVipUsers(new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int errCode, Object object) {
                        QueryLastBirthVipUsersResponse response = (QueryLastBirthVipUsersResponse) object;

                        // An error, a null response or an empty list all fall through to
                        // onRequestAccepted(false).
                        if (errCode == 0 && response != null && response.ptList != null && response.ptList.length > 0) {
                            final String lastBirthdayUsers = config.getString("vip_user_birthday" + userName, null);
                            if (TextUtils.isEmpty(lastBirthdayUsers)) {
                                view.onRequestAccepted(true, userName);
                                return;
                            }
                            // The stored value is a comma-separated list of user names already
                            // seen. For example, a stored "a,b" with response users a and c
                            // reports true because c is new, while a response of only a and b
                            // reports false.
                            final List<String> listlastBirthdayUsers = Arrays.asList(lastBirthdayUsers.split(","));
                            for (final SimpleVipUserInfo vipUserInfo : response.ptList) {
                                if (!listlastBirthdayUsers.contains(vipUserInfo.pcUserName)) {
                                    view.onRequestAccepted(true, userName);
                                    return;
                                }
                            }
                        }
                        view.onRequestAccepted(false, userName);
                    }
                });
            }
        }

        return ret;
    }

    @Override
    public List<RequestFriend> getRequestList() {
        List<RequestFriend> unreadRequests = CoreModuleHolder.getInstance().getFriendRequestModule().getUnreadRequests();
        List<RequestFriend> pendingRequests = new ArrayList<>();
        // Requests from users who are already contacts are deleted from the request module and
        // left out, so the result holds only pending requests.
        for (RequestFriend requestFriend : unreadRequests) {
            if (CoreModuleHolder.getInstance().getContactModule().isFriend(requestFriend.getUserName())) {
                CoreModuleHolder.getInstance().getFriendRequestModule().deleteRequest(requestFriend);
            } else {
                pendingRequests.add(requestFriend);
            }
        }
        return pendingRequests;
    }

    @Override
    public void setRequestState(String userName, int acceptType) {
        // acceptType 4 and 5 cancel the notification with that same id. Any other value clears the
        // session notifications and the unread count for userName.
        if (acceptType == 4) {
            NotifyManager.getChatNotifier(getAppContext()).cancelNotification(4);
        } else if (acceptType == 5) {
            NotifyManager.getChatNotifier(getAppContext()).cancelNotification(5);
        } else {
            NotifyManager.getChatNotifier(getAppContext()).cancelSessionNotifications(userName);
            CoreModuleHolder.getInstance().getRecentMsgModule().clearUnreadCount(userName);
        }

        if(view == null){
            return;
        }

    }

    @Override
    public void setRequestCount(long unionId) {
        // A cached union is reported at once with code 0. Otherwise it is fetched, and the result
        // arrives through the callback.
        UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        if (unionInfo != null) {
            if (view != null) {
                view.onRequestCount(0, unionInfo.getUnionId());
            }
        } else {
            CoreModuleHolder.getInstance().getUnionModule().fetchUnionInfo(unionId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object object) {
                    UnionInfo info = (UnionInfo) object;
                    // On failure the view gets the error code with union id 0.
                    if (errCode == 0 && info != null) {
                        if (view != null) {
                            view.onRequestCount(errCode, info.getUnionId());
                        }
                    } else {
                        if (view != null) {
                            view.onRequestCount(errCode, 0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void addRecent(RecentBean recentBean) {
        // Public accounts log one of two analytics events chosen by isMsgNotice, then store mute
        // with isMsgNotice as given. FenneVan ids update membership remotely with the negated flag
        // and ask the view to reload when the call returns. Group ids store the negated flag as
        // the notify flag. All other ids store mute with isMsgNotice.
        if (ContactLookup.isPublicName(recentBean.getUserName())) {
            if (recentBean.isMsgNotice()) {
                IggAgent.getInstance().onEvent("02020010");
            } else {
                IggAgent.getInstance().onEvent("02020009");
            }
            ChatSettings.setMute(recentBean.getUserName(), recentBean.isMsgNotice());
        }
        // talk room
        else if (ChatIdUtil.isFenneVanId(recentBean.getUserName())) {
            CoreModuleHolder.getInstance().getFenneVanModule().updateFenneVanMember(recentBean.getUserName(), !recentBean.isMsgNotice(), new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(final int errCode, final Object data) {
                    view.onRequestLoaded();
                }
            });
        } else if (ChatIdUtil.isGroupId(recentBean.getUserName())) {
            ChatSettings.setNotifyFlag(recentBean.getUserName(), !recentBean.isMsgNotice());
        } else {
            ChatSettings.setMute(recentBean.getUserName(), recentBean.isMsgNotice());
        }
    }

    /**
     * Toggles the pinned ("msg_top") setting and returns the new pinned state; nothing is removed.
     * Only chat types 1, 2 and 7 read the current setting, so any other type is treated as
     * unpinned and always becomes pinned. Example: a type-1 chat that is pinned gives isTop true,
     * stores "0", calls setMsgTop(false) and returns false.
     */
    @Override
    public boolean removeRecent(RecentBean recent) {
        boolean isTop = false;
        switch (recent.getChatType()) {
            case 1:
            case 2:
            case 7:
                isTop = ChatSettings.isMsgTop(recent.getUserName());
                break;
        }

        // "1" is stored when the chat becomes pinned and "0" when it is unpinned, matching the
        // value passed to setMsgTop.
        ChatSettings.insertSetting(recent.getUserName(), "msg_top", isTop ? "0" : "1");
        recent.setMsgTop(!isTop);
        return !isTop;
    }
}
