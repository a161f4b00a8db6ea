/*
 * Backs a game room member profile: it keeps a room id, member id and user name, looks the member
 * up again in the game room module on each call, and reports results through MemberCallback.
 * loadData registers a game room listener and a contact listener. The game room listener matches
 * loaded members by user name and watches room id lists. The contact listener refreshes the member
 * when it starts. Role and admin checks turn a title type into per-room permission bits, and
 * sendGameInvite builds an invite from the current user's and the target member's account and role
 * ids. The setters should run first, since every member lookup reads the stored roomId.
 */
package com.syvitia.android.fenbevo.ui.gameroom.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.fenbevo.ui.gameroom.view.GameRoomMemberPresenter;
import com.syvitia.android.fenbevo.utils.GameRoomImageUtils;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.SendGameRoomInviteMsgRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.UnionMemberTitleDao;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.download.ChatIdUtil;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.listener.gameroom.GameRoomListener;
import com.syvitia.im.core.listener.group.GroupMemberListener;
import com.syvitia.im.core.module.chat.xml.ChatMsgUtils;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.gameroom.GameRoomModule$13;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class GameRoomMemberPresenterImpl extends BasePresenter implements GameRoomMemberPresenter {
    /**
     * May be null; each use below checks it before calling.
     */
    MemberCallback callback;
    /**
     * 0 means no room has been set; getMemberByName and getMemberById return null while it stays
     * 0.
     */
    long roomId = 0;
    String userName;
    /**
     * Selects the member for findMemberInfo, and so for the display name, head URLs, role label,
     * title text and invite target.
     */
    private long memberId;

    public GameRoomMemberPresenterImpl(MemberCallback callback) {
        this.callback = callback;
        foreground = false;
    }

    @Override
    public final void loadData() {
        // When members load, the first one whose user name equals userName goes to onMemberLoaded;
        // an empty userName or no match sends nothing.
        super.addTask(ImCore.getInstance().getGameRoomModule(), new GameRoomListener() {
            @Override
            public void onRoomMembersLoaded(ArrayList<GameRoomMemberInfo> arrMember) {
                for (GameRoomMemberInfo mbr : arrMember) {
                    if(!TextUtils.isEmpty(userName) && userName.equals(mbr.getUserName()) && callback != null){
                        callback.onMemberLoaded(mbr);
                        break;
                    }
                }
            }
            @Override
            public final void onRoomMemberIdsLoaded(ArrayList<Long> arrRoomId) {
                // A match of this presenter's roomId in the list reports the member as removed
                // once and stops; lRoomId is unboxed, so values are compared, not references.
                for (Long lRoomId : arrRoomId){
                    if(roomId == lRoomId && callback != null){
                        callback.onMemberRemoved();
                        return;
                    }
                }
            }
        }, 0);
        // When the contact listener starts, the member is looked up again and reported through
        // refreshMember.
        super.addTask(ImCore.getInstance().getContactModule(), new GroupMemberListener() {
            @Override
            public void onStart() {
                refreshMember();
            }
        }, 0);
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public final String getUserName() {
        return userName;
    }

    @Override
    public final String getDisplayName() {
        // Null when no member matches the stored roomId and memberId.
        GameRoomMemberInfo mbrInfo = findMemberInfo();
        return mbrInfo != null ? mbrInfo.getTDisplayName() : null;
    }

    private GameRoomMemberInfo findMemberInfo() {
        // Uses the stored ids directly, without the roomId == 0 check that getMemberById makes.
        return ImCore.getInstance().getGameRoomModule().getRoomMemberById(roomId, memberId);
    }

    @Override
    public final String getNickName() {
        // Returns the member's small head image URL from GameRoomImageUtils, or null if the member
        // is not found.
        GameRoomMemberInfo mbrInfo = findMemberInfo();
        return mbrInfo != null ?
                GameRoomImageUtils.getMemberSmallHeadUrl(mbrInfo) : null;
    }

    @Override
    public final String getRemarkName() {
        // Returns the member's big head image URL from GameRoomImageUtils, or null if the member
        // is not found.
        GameRoomMemberInfo mbrInfo = findMemberInfo();
        return mbrInfo != null ?
                GameRoomImageUtils.getMemberBigHeadUrl(mbrInfo) : null;
    }

    @Override
    public final void refreshMember() {
        // With a callback set, exactly one call happens: onMemberLoaded with the found member,
        // otherwise onMemberMissing.
        GameRoomMemberInfo mbrInfo = findMemberInfo();
        if(mbrInfo != null  && callback != null){
            callback.onMemberLoaded(mbrInfo);
        }else if(mbrInfo == null  && callback != null){
            callback.onMemberMissing();
        }
    }

    @Override
    public final boolean isAdmin() {
        GameRoomModule module = ImCore.getInstance().getGameRoomModule();
        // Checks the signed-in account, not the viewed member: it finds the current user's name in
        // this room, and a user who is not a member gets false.
        GameRoomMemberInfo selfInfo = module.getRoomMemberByName(this.roomId, ImCore.getInstance().getAccountModule().getUserName());
        if (selfInfo == null) {
            return false;
        }
        // The room maps a title type to permission bits, e.g. permission 6 masked with 6 is
        // non-zero so true, while 1 masked with 6 is 0 so false.
        long selfPermission = module.getPermissionType(this.roomId, selfInfo.getITitleType());
        // bit 2 marks the owner, bit 4 an admin
        return (selfPermission & (0x00000002 | 0x00000004)) != 0;
    }

    @Override
    public final boolean isSelf() {
        // True only when both user names are non-empty and equal; a null userName or an empty
        // current user name gives false.
        boolean isSelf = false;
        if(this.userName != null){
            String selfUserName = ImCore.getInstance().getAccountModule().getCurrentUser().getUserName();
            if(!TextUtils.isEmpty(selfUserName) && selfUserName.equals(userName)){
                isSelf = true;
            }
        }
        return isSelf;
    }

    @Override
    public final boolean isFriend() {
        // A null userName gives false without asking the contact module.
        return userName == null ? false : ImCore.getInstance().getContactModule().
                isFriend(userName);
    }

    @Override
    public final void notifyUnionChanged() {
        // Action 1000 is the only field set before the event is passed to aQ on the default
        // EventBus.
        UnionEvent unionEvent = new UnionEvent();
        unionEvent.action = 1000;
        EventBus.getDefault().aQ(unionEvent);
    }

    @Override
    public final GameRoomMemberInfo getMemberByName(String userName) {
        // No room set, so no lookup is made.
        if(roomId == 0){
            return null;
        }
        return ImCore.getInstance().getGameRoomModule().getRoomMemberByName(roomId, userName);
    }

    @Override
    public final GameRoomMemberInfo getMemberById(long memberId) {
        if(roomId == 0){
            return null;
        }
        return ImCore.getInstance().getGameRoomModule().getRoomMemberById(roomId, memberId);
    }

    @Override
    public final String getRoleLabel(final Context context) {
       final GameRoomMemberInfo mbrInfo = this.findMemberInfo();
        String result = null;
        if (mbrInfo != null) {
            // The owner bit is tested first, so a permission with both bits, such as 6, gets the
            // lord label, not the manager one; a missing member or neither bit gives
            // common_txt_null.
            long memberTitle = mbrInfo.getITitleType();
            long memberPermission = ImCore.getInstance().getGameRoomModule().getPermissionType(roomId, memberTitle);
            // bit 2 marks the owner, bit 4 an admin
            if((memberPermission & 0x00000002) != 0){
                result = context.getString(R.string.group_profile_member_txt_lord);
            }else if((memberPermission & 0x00000004) != 0){
                result = context.getString(R.string.group_profile_member_txt_manager);
            }else{
                result = context.getString(R.string.common_txt_null);
            }
        }else{
            result = context.getString(R.string.common_txt_null);

        }
        return result;
    }

    @Override
    public final String getGroupName() {
        // Reads the group name from the room found for the stored roomId.
        return ImCore.getInstance().getGameRoomModule().findGameRoomById(roomId).getTGroupName();
    }

    @Override
    public final String getTitleText(final Context context) {
        String res = null;
        GameRoomMemberInfo mbrInfo = findMemberInfo();
        if (mbrInfo != null) {
            GameRoomModule module = ImCore.getInstance().getGameRoomModule();
            long titleType = mbrInfo.getITitleType();
            // look up the name of the member's title in this room
            UnionMemberTitleDao titleDao = module.core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
            // Titles are filtered by the room, held in UnionId, and by the member's title type;
            // only the first row's TTitleInfo is used.
            WhereCondition roomCondition = UnionMemberTitleDao.Properties.UnionId.eq(roomId);
            WhereCondition typeCondition = UnionMemberTitleDao.Properties.ITitleType.eq(titleType);
            List<UnionMemberTitle> titles = QueryBuilder.internalCreate(titleDao).where(roomCondition, typeCondition).build().list();
            if (titles != null && titles.size() > 0) {
                res = titles.get(0).getTTitleInfo();
            }
            // An empty or absent title falls back to common_txt_null, the same text used when the
            // member is missing.
            if (TextUtils.isEmpty(res)) {
                res = context.getString(R.string.common_txt_null);
            }
        }else{
            res = context.getString(R.string.common_txt_null);
        }
        return res;
    }

    /**
     * Sends nothing unless both the target member and the current user are found in this room,
     * as both fill the request.
     */
    @Override
    public final void sendGameInvite() {
        final GameRoomMemberInfo member = findMemberInfo();
        String currentUserName = ImCore.getInstance().getAccountModule().getCurrentUser().getUserName();
        final GameRoomMemberInfo currentMember = ImCore.getInstance().getGameRoomModule().getRoomMemberByName(roomId, currentUserName);
        if (member == null || currentMember == null) {
            return;
        }
        GameRoomModule module = ImCore.getInstance().getGameRoomModule();
        // Forwards whatever error code the request returns to onOperationResult; getModule() is
        // given to the ResultListener.
        ResultListener listener = new ResultListener(getModule()) {
            @Override
            public final void onData(int errorCode, Object data) {
                if(callback != null){
                    callback.onOperationResult(errorCode);
                }
            }
        };
        // Sender fields come from the current user's room record and receiver fields from the
        // target member, each wrapped in a new SKBuiltinString_t.
        SendGameRoomInviteMsgRequest request = new SendGameRoomInviteMsgRequest();
        request.iGameRoomId = roomId;
        request.tFromAccountId = new SKBuiltinString_t();
        request.tFromAccountId.pcBuff = currentMember.getTAccountId();
        request.tFromRoleId = new SKBuiltinString_t();
        request.tFromRoleId.pcBuff = currentMember.getTRoleId();
        request.tToAccountId = new SKBuiltinString_t();
        request.tToAccountId.pcBuff = member.getTAccountId();
        request.tToRoleId = new SKBuiltinString_t();
        request.tToRoleId.pcBuff = member.getTRoleId();
        // Built from the IGG_TEXT type, the sender's user name, the room chat id and the time in
        // whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        request.pcClientMsgId = ChatMsgUtils.createClientMsgId("IGG_TEXT", currentMember.getUserName(),
                ChatIdUtil.getGameRoomChatId(roomId), System.currentTimeMillis() / 1000L);
        // The listener goes into a GameRoomModule$13 together with the module and roomId, which is
        // passed as the request's handler.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GameInvateMsg, request, new GameRoomModule$13(module, listener, roomId));
    }
}
