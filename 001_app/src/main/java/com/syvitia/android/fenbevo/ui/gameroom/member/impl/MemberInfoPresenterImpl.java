/*
 * Backs one member's profile card in a game room. memberId selects the record used for display,
 * avatars and title texts. mUserName is matched against change notifications and self checks.
 * Member changes in the room push the matching record to the view. Dismissal of this room sends
 * the view to the main screen. Any group change reads the record again and closes the card if the
 * record is gone. Invites, remarks and avatar changes go to the API manager or the game room
 * module, and invites and avatar changes report back through the view or refreshMember.
 */
package com.syvitia.android.fenbevo.ui.gameroom.member.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.gameroom.member.MemberInfoPresenter;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.SendGameRoomInviteMsgRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.gameroom.GameRoomInviteCallback;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.im.core.module.union.model.UnionMemberReq;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class MemberInfoPresenterImpl extends PresenterDelegate implements MemberInfoPresenter {
    /**
     * Account id value that getCurrentMember uses to find the shown record in the room.
     */
    private long memberId;
    /**
     * 0 means no room is set. getMemberByUserName and getMemberById then return null without
     * asking the module.
     */
    long mRoomId = 0;
    String mUserName;
    MemberInfoView view;

    public MemberInfoPresenterImpl(MemberInfoView view) {
        this.view = view;
        this.mUnbindJniOnPause = false;
    }

    @Override
    public void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getGameRoomModule(), new GameRoomCallbackAdapter() {
            @Override
            public void onMemberListChanged(ArrayList<GameRoomMemberInfo> list) {
                for (GameRoomMemberInfo info : list) {
                    // Matched by user name, not memberId, so setUserName must be called for live
                    // updates to reach the card.
                    if (!TextUtils.isEmpty(mUserName) && mUserName.equals(info.getUserName()) && view != null) {
                        view.onMemberInfoLoaded(info);
                        break;
                    }
                }
            }

            @Override
            public void onRoomsDismissed(ArrayList<Long> iRoomIdList, List<Boolean> bSendQuit) {
                long roomId = mRoomId;
                for (Long id : iRoomIdList) {
                    if (roomId == id && view != null) {
                        view.navigateToMain();
                        break;
                    }
                }
            }
        }, 0);
        super.registerModule(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter() {
            @Override
            public void onGroupsChanged() {
                // Every group change reads the record again, whichever group changed.
                refreshMember();
            }
        }, 0);
    }

    @Override
    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    @Override
    public long getRoomId() {
        return this.mRoomId;
    }

    @Override
    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    @Override
    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public String getDisplayName() {
        GameRoomMemberInfo member = getCurrentMember();
        return member != null ? member.getTDisplayName() : null;
    }

    private GameRoomMemberInfo getCurrentMember() {
        // Looked up on every call, so callers always see the module's current record or null.
        return CoreModuleHolder.getInstance().getGameRoomModule().getMemberByAccountIdValue(mRoomId, memberId);
    }

    @Override
    public String getSmallAvatarUrl() {
        GameRoomMemberInfo member = getCurrentMember();
        return member != null ? GameRoomHelper.getMemberSmallAvatarUrl(member) : null;
    }

    @Override
    public String getBigAvatarUrl() {
        GameRoomMemberInfo member = getCurrentMember();
        return member != null ? GameRoomHelper.getMemberBigAvatarUrl(member) : null;
    }

    @Override
    public void refreshMember() {
        GameRoomMemberInfo member = getCurrentMember();
        // A missing record closes the card rather than showing stale data.
        if (member != null && view != null) {
            view.onMemberInfoLoaded(member);
        } else if (member == null && view != null) {
            view.onCloseRequested();
        }
    }

    @Override
    public boolean canManageRoom() {
        // A member whose title carries the lord or manager permission (2 or 4) manages the room.
        GameRoomModule module = CoreModuleHolder.getInstance().getGameRoomModule();
        GameRoomMemberInfo self = module.getMemberByUserName(mRoomId, CoreModuleHolder.getInstance().getAccountModule().getUserName());
        return self != null && module.isPermittedTitle(mRoomId, self.getITitleType());
    }

    @Override
    public boolean isInGroup() {
        // A null user name counts as not in the group, without asking the contact module.
        return mUserName != null && CoreModuleHolder.getInstance().getContactModule().isFriend(mUserName);
    }

    @Override
    public void postUnionEvent() {
        UnionEvent event = new UnionEvent();
        // Action 1000 is posted on the default EventBus. Subscribers elsewhere decide what it
        // triggers.
        event.action = 1000;
        EventBus.getDefault().post(event);
    }

    @Override
    public GameRoomMemberInfo getMemberByUserName(String userName) {
        return mRoomId == 0 ? null : CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(mRoomId, userName);
    }

    @Override
    public GameRoomMemberInfo getMemberById(long memberId) {
        return mRoomId == 0 ? null : CoreModuleHolder.getInstance().getGameRoomModule().getMemberByAccountIdValue(mRoomId, memberId);
    }

    @Override
    public String getTitleText(Context context) {
        // The null-text string is the result when there is no member, no title type, or no lord or
        // manager bit.
        String titleText = context.getString(R.string.common_txt_null);
        GameRoomMemberInfo member = getCurrentMember();
        if (member != null && member.getITitleType() != null) {
            long titleType = member.getITitleType();
            GameRoomModule module = CoreModuleHolder.getInstance().getGameRoomModule();
            long titlePermission = module.getPermissionType(mRoomId, titleType);
            // Bit 2 is checked first, so a permission of 6, which has both bits, shows as lord.
            if ((titlePermission & 2) != 0) {
                titleText = context.getString(R.string.group_profile_member_txt_lord);
            } else if ((titlePermission & 4) != 0) {
                titleText = context.getString(R.string.group_profile_member_txt_manager);
            }
        }
        return titleText;
    }

    @Override
    public String getGroupName() {
        return CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(mRoomId).getTGroupName();
    }

    @Override
    public String getCustomTitleText(Context context) {
        String titleText = context.getString(R.string.common_txt_null);
        GameRoomMemberInfo member = getCurrentMember();
        if (member != null && member.getITitleType() != null) {
            GameRoomModule module = CoreModuleHolder.getInstance().getGameRoomModule();
            // The room's custom name for the title. When it is empty, the code below falls back to
            // the null text.
            titleText = module.getTitleName(mRoomId, member.getITitleType());
            if (!TextUtils.isEmpty(titleText)) {
                return titleText;
            }
        }

        titleText = context.getString(R.string.common_txt_null);

        return titleText;
    }

    /**
     * The invite goes from the logged-in user's member record in this room to the current member.
     * Nothing is sent when either record is missing, because their account and role ids fill
     * the request.
     */
    @Override
    public void sendInvite() {
        GameRoomMemberInfo toMember = getCurrentMember();
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        // 获取自己的游戏角色
        GameRoomMemberInfo fromMember = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(mRoomId, userName);
        if (fromMember == null || toMember == null) {
            return;
        }
        GameRoomModule module = CoreModuleHolder.getInstance().getGameRoomModule();
        long roomId = this.mRoomId;
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                if (view != null) {
                    view.onOperationResult(errCode);
                }
            }
        };
        // Each id is wrapped in its own string holder, taken from the sender's and the receiver's
        // member records.
        SendGameRoomInviteMsgRequest request = new SendGameRoomInviteMsgRequest();
        request.iGameRoomId = roomId;
        request.tFromAccountId = new SKBuiltinString_t();
        request.tFromAccountId.pcBuff = fromMember.getTAccountId();
        request.tFromRoleId = new SKBuiltinString_t();
        request.tFromRoleId.pcBuff = fromMember.getTRoleId();
        request.tToAccountId = new SKBuiltinString_t();
        request.tToAccountId.pcBuff = toMember.getTAccountId();
        request.tToRoleId = new SKBuiltinString_t();
        request.tToRoleId.pcBuff = toMember.getTRoleId();
        // The client message id is built from a type tag, the sender, the room's chat id and the
        // current time in seconds.
        request.pcClientMsgId = ChatMsgHelper.buildKey("IGG_TEXT", fromMember.getUserName(),
                ChatIdUtil.buildGameRoomId(roomId), System.currentTimeMillis() / 1000L);
        // GameRoomInviteCallback receives the module, the view callback and the room id, and the
        // view callback passes the error code to the view.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GameInvateMsg, request,
                new GameRoomInviteCallback(module, callback, roomId));
    }

    @Override
    public void updateMemberRemark(long roomId, String remark, String userName) {
        // The remark is the member's display name in the room (member flag op type 2). The result
        // is ignored.
        ArrayList<UnionMemberReq> list = new ArrayList<>();
        // Only the user name and display name are filled in, with flag type 2.
        UnionMemberReq req = new UnionMemberReq();
        req.userName = userName;
        req.displayName = remark;
        list.add(req);
        CoreModuleHolder.getInstance().getGameRoomModule().setMemberRoomFlags(roomId, 2L, list, new ResultCallback<Integer>(null) {
            @Override
            public void onResult(int errCode, Integer data) {

            }
        });
    }

    @Override
    public boolean isCurrentUser() {
        // Compares the account's user name with mUserName, so a null mUserName gives false.
        return CoreModuleHolder.getInstance().getAccountModule().getUserName().equals(mUserName);
    }

    @Override
    public boolean isSelf() {
        if (mUserName == null) {
            return false;
        }
        // Uses the current account's user name, and an empty name means not self.
        String currentLoginUserName = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName();
        if (TextUtils.isEmpty(currentLoginUserName)) {
            return false;
        }
        if (currentLoginUserName.equals(mUserName)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateAvatar(long roomId, String bigHeadUrl, String smallHeadUrl) {
        // The module takes the small URL before the big one, the reverse of this method's
        // parameters.
        CoreModuleHolder.getInstance().getGameRoomModule().updateMemberHead(roomId, smallHeadUrl, bigHeadUrl, new ResultCallback<Integer>(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Integer data) {
                // Only a non-zero code shows an error toast.
                if (errCode != 0) {
                    ErrorMessages.tryShowErrorToast(errCode);
                }
                // Shows the member as stored now, which also clears the screen's waiting state.
                refreshMember();
            }
        });
    }
}
