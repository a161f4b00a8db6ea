/*
 * Settings presenter for multi-member chats, which are either union chat rooms or game rooms, told
 * apart by ChatIdUtil from the chat name. It inherits the single-chat settings and the function
 * check from ChatSettingPresenterImpl. It adds admin checks, a GroupChatBean for the screen, and
 * writes of the current user's member status bits. Group list events and member status results go
 * to groupListener, while failed union updates only raise a toast. The parent is built with only
 * the check callback, so its own listener stays null.
 */
package com.syvitia.android.fenbevo.ui.chat.setting.presenter;

import com.syvitia.android.fenbevo.ui.chat.model.GroupChatBean;
import com.syvitia.android.fenbevo.ui.chat.setting.view.ChatSettingView;
import com.syvitia.android.fenbevo.ui.chat.setting.view.GroupChatSettingView;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.List;

public final class UnionChatSetPresenterImpl extends ChatSettingPresenterImpl implements GroupChatSettingView {

    /**
     * Receives group list events and member status results; the group adapter calls it without a
     * null check, so the constructor argument must be non-null.
     */
    GroupChatSettingView.GroupChatSettingListener groupListener;

    public UnionChatSetPresenterImpl(ChatSettingView.ChatSettingCallback callback, GroupChatSettingView.GroupChatSettingListener listener) {
        super(callback);
        this.groupListener = listener;
    }

    @Override
    public void onActivityReady() {
        // The parent registers its own group adapter first, which forwards nothing here because
        // its listener is null; the adapter below is the one that reaches groupListener.
        super.onActivityReady();
        // 监听回调
        super.registerModule(CoreModuleHolder.getInstance().getContactGroupModule(),new GroupCallbackAdapter() {
            @Override
            public void onGroupsChanged(List<String> strings) {
                    groupListener.onUserListChanged(strings);
            }

            @Override
            public void onGroupError(int error) {
                groupListener.onLoadFailed(error);
            }
        },0);

        // Union updates are watched only for failures: a nonzero result shows the mapped error
        // text as a toast, and success is ignored.
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(),new UnionCallbackAdapter(){
            @Override
            public void onUnionUpdated(int result, long unionId, long serverGroupId) {
                if (result != 0) {
                    ToastUtil.show(ErrorMessages.getErrorMessage(result));
                }
            }
        },0);
    }




    @Override
    public boolean canManage(String chatName) {
        // The id is parsed before the type check and is only used when the name is a chat room or
        // game room id.
        long id = ChatIdUtil.parseRoomId(chatName);
        // Admin rights are checked for the account's own user name.
        String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        // Chat rooms ask the union module and game rooms ask the game room module; any other name
        // cannot be managed.
        if (ChatIdUtil.isChatRoomId(chatName)) {
            return CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(id,userName);
        } else if (ChatIdUtil.isGameRoomId(chatName)){
            return CoreModuleHolder.getInstance().getGameRoomModule().isAdmin(id,userName);
        }

        return false;

    }

    @Override
    public GroupChatBean getGroupChatBean(String jniRoomUserName, boolean fromServer) {

        GroupChatBean groupChatBean = null;

        // Any name that is not a chat room id is treated as a game room, unlike canManage, which
        // returns false for such names.
        if (ChatIdUtil.isChatRoomId(jniRoomUserName)) {
            //公会
            UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionByUserName(jniRoomUserName);
            // When fromServer is set, this second lookup replaces the local one outright; if it
            // returns null, the result is null even when the local lookup found the union.
            if (fromServer) {
                //请求服务器是否有更新
                unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(jniRoomUserName);
            }
            if (unionInfo != null) {
                groupChatBean = new GroupChatBean(true, unionInfo.getUserName()
                        , unionInfo.getUnionId(), unionInfo.getPcChatRoomName());
                groupChatBean.avatar   = UnionUrlHelper.getUnionSmallHeadUrl(unionInfo);
            }
        } else {
            //讨论组
            GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(jniRoomUserName);
            // Same replacement rule, but this lookup uses the numeric id parsed from the name
            // instead of the name itself.
            if (fromServer) {
                //请求服务器是否有更新
                gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomById(ChatIdUtil.parseRoomId(jniRoomUserName));
            }
            if (gameRoomInfo != null) {
                groupChatBean = new GroupChatBean(true, gameRoomInfo.getGameRoomUserName(), gameRoomInfo.getRoomId(), gameRoomInfo.getTGroupName());
                groupChatBean.avatar = GameRoomHelper.getRoomSmallHeadUrl(gameRoomInfo);
            }

        }

        // Null when no union or game room was found; otherwise the bean carries the user name,
        // numeric id, display name and small avatar URL.
        return groupChatBean;
    }

    @Override
    public void setMemberStatus(final String chatName,final int status) {
        // One callback serves both room types. Success reports the requested status value, not the
        // bits written, and failure passes the code to onLoadFailed.
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int error, Object userData) {
                if (error == 0) {
                    if (groupListener != null) {
                        groupListener.onStatusChanged(status);
                    }
                } else {
                    groupListener.onLoadFailed(error);
                }
            }
        };
        // Nothing is sent, and the callback never fires, when the name is neither room type, when
        // the current user name is null, or when status is not 0, 1, 2 or -1.
        if (ChatIdUtil.isChatRoomId(chatName)) {

            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            long groupId = ChatIdUtil.parseRoomId(chatName);
            // The member is the current account, read here through getCurrentAccount, whereas
            // canManage uses getAccountInfo.
            String peerId = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
            if (peerId != null)
            switch (status) {
                // Status 0 clears all five bits, and the default is 0. Example: a current value of
                // 150 (128+16+4+2) becomes 150 & ~87 = 128.
                case 0:
                    UnionMemberInfo info = unionModule.findUnionMember(groupId,peerId);
                    long status1 = 0;
                    if (info != null) {
                        status1 = ((info.getIStatus() & ~((1 << 6) | (1 << 4) |( 1L << 2) |(1 << 1) | (1))));
                    }
                    unionModule.setMemberStatus(groupId,peerId, status1,callback);
                    break;
                // Status 1 sets 16 and 4 and clears 64, 2 and 1, and the default is 20. Example: a
                // current value of 130 (128+2) becomes (130 | 20) & ~67 = 148.
                case 1:
                    UnionMemberInfo info1 = unionModule.findUnionMember(groupId,peerId);
                    long status2 = (1 << 4) | (1L << 2);
                    if (info1 != null) {
                        status2 = ((info1.getIStatus() | ((1 << 4) | (1L << 2))) & ~((1 << 6) | (1 << 1) | (1)));
                    }
                    unionModule.setMemberStatus(groupId,peerId,status2,callback);
                    break;
                // Status 2 sets 16, 4, 2 and 1 and clears only 64, and the default is 23. Example:
                // a current value of 64 becomes (64 | 23) & ~64 = 23.
                case 2:
                    UnionMemberInfo info2 = unionModule.findUnionMember(groupId,peerId);
                    long status3 = ((1 << 4) | (1L << 2) | (1 << 1) | (1));
                    if (info2 != null) {
                        status3 = ((info2.getIStatus() | (( (1 << 4) | (1L << 2) | (1 << 1) | (1)))) & ~((1 << 6)));
                    }
                    unionModule.setMemberStatus(groupId,peerId,status3,callback);
                    break;
                // Status -1 sets 64 and clears the other four bits, and the default is 64.
                // Example: a current value of 23 becomes (23 | 64) & ~23 = 64.
                case -1:
                    UnionMemberInfo info3 = unionModule.findUnionMember(groupId,peerId);
                    long status4 = (1 << 6);
                    if (info3 != null) {
                        status4 = ((info3.getIStatus() | (1 << 6)) & ~((1 << 4) | (1L << 2) | (1 << 1) | (1)));
                    }
                    unionModule.setMemberStatus(groupId,peerId,status4,callback);
                    break;
            }
        } else if (ChatIdUtil.isGameRoomId(chatName)) {
            // Game rooms use the same four bit rules and defaults as the union branch, with the
            // member read from and written to the game room module.
            GameRoomModule roomModule = CoreModuleHolder.getInstance().getGameRoomModule();
            long groupId = ChatIdUtil.parseRoomId(chatName);
            String peerId = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
            if (peerId != null)
                switch (status) {
                    case 0:
                        GameRoomMemberInfo info = roomModule.getMemberByUserName(groupId,peerId);
                        long status1 = 0;
                        if (info != null) {
                            status1 = ((info.getIStatus() & ~((1 << 6) | (1 << 4) |( 1L << 2) |(1 << 1) | (1))));
                        }
                        roomModule.setMemberStatus(groupId,peerId, status1,callback);
                        break;
                    case 1:
                        GameRoomMemberInfo  info1 = roomModule.getMemberByUserName(groupId,peerId);
                        long status2 = (1 << 4) | (1L << 2);
                        if (info1 != null) {
                            status2 = ((info1.getIStatus() | ((1 << 4) | (1L << 2))) & ~((1 << 6) | (1 << 1) | (1)));
                        }
                        roomModule.setMemberStatus(groupId,peerId,status2,callback);
                        break;
                    case 2:
                        GameRoomMemberInfo  info2 = roomModule.getMemberByUserName(groupId,peerId);
                        long status3 = ((1 << 4) | (1L << 2) | (1 << 1) | (1));
                        if (info2 != null) {
                            status3 = ((info2.getIStatus() | (( (1 << 4) | (1L << 2) | (1 << 1) | (1)))) & ~((1 << 6)));
                        }
                        roomModule.setMemberStatus(groupId,peerId,status3,callback);
                        break;
                    case -1:
                        GameRoomMemberInfo  info3 = roomModule.getMemberByUserName(groupId,peerId);
                        long status4 = (1 << 6);
                        if (info3 != null) {
                            status4 = ((info3.getIStatus() | (1 << 6)) & ~((1 << 4) | (1L << 2) | (1 << 1) | (1)));
                        }
                        roomModule.setMemberStatus(groupId,peerId,status4,callback);
                        break;
                }
        }
    }

}
