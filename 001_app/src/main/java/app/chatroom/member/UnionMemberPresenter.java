/*
 * Works on one member of a union room, named by the room id and user name given through setRoomId
 * and setUserName. Those two must be set first, because most methods look up the member's cached
 * info by them through the union module. Queries read that data synchronously and return null,
 * false or 0 when nothing is found. Actions start union module calls whose results go to callback
 * objects built with this presenter and its router.
 */
package app.chatroom.member;

import android.content.Context;

import app.chatroom.impl.SetAdminCallback;
import android.text.TextUtils;

import app.resources.strings.CoreProvider;
import app.chatroom.union.UnionModule;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.union.member2.UnionMemberView;
import album.media.AvatarUrls;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import java.util.ArrayList;
import java.util.List;

public class UnionMemberPresenter extends ActivityDelegateImpl implements UnionMemberView {

    public UnionMemberCallback view;
    public String userName;
    public long mRoomId;

    public UnionMemberPresenter(UnionMemberCallback view) {
        this.view = view;
        setResumeEnabled(false);
    }

    // For the callbacks and listeners built with this presenter.
    public static UnionMemberCallback viewOf(UnionMemberPresenter presenter) {
        return presenter.view;
    }

    public static String userNameOf(UnionMemberPresenter presenter) {
        return presenter.userName;
    }

    public static Context contextOf(UnionMemberPresenter presenter) {
        return presenter.getAppContext();
    }

    @Override
    public void setAdmin(boolean isAdmin) {
        // Granting admin passes a period of 6 * 3600 = 21600, and revoking passes 0.
        // SetAdminCallback is told which of the two cases it was.
        long period = isAdmin ? 6 * 3600 : 0;
        CoreProvider.getInstance().getUnionModule().setMemberAdmin(getRoomId(), getUserName(), period, new SetAdminCallback(this, getRouter(), isAdmin));
    }

    @Override
    public void loadMember() {
        UnionMemberInfo info = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, userName);
        if (info != null && view != null) {
            view.onMemberLoaded(info);
            return;
        }
        if (info == null && view != null) {
            view.onMemberFailed();
        }
    }

    @Override
    public void clearRecent() {
        // Hands the union and contact modules to addRequest, each with a listener that holds this
        // presenter.
        addRequest(CoreProvider.getInstance().getUnionModule(),new UnionMemberListener(this));
        addRequest(CoreProvider.getInstance().getContactModule(),new UnionRefreshListener(this));
    }

    @Override
    public void refreshMember() {
        UnionMemberInfo info = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, userName);
        // Only a found member with a non-empty user name is sent on. Its current flag is written
        // back with the boolean true, and SetManagerCallback receives the result.
        if (info != null && !TextUtils.isEmpty(info.getUserName())) {
            CoreProvider.getInstance().getUnionModule().setMemberFlag(mRoomId, userName, info.getIFlag(), true, new SetManagerCallback(this, getRouter()));
        }
    }



    @Override
    public boolean isOwner() {
        return CoreProvider.getInstance().getContactModule().isContact(userName);
    }

    @Override
    public boolean isOnline() {
        return CoreProvider.getInstance().getUnionModule().hasUnion(mRoomId);
    }

    @Override
    public String getMemberRemark() {
        // Always returns the string "6", whatever the room and user are.
        return String.valueOf(6L);
    }

    @Override
    public String getMemberTitleName() {
        UnionMemberInfo info = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, userName);
        if (info != null) {
            return AvatarUrls.memberAvatarSmallUrl(info);
        }
        return null;
    }

    @Override
    public int getMemberLevel(long flag) {
        return CoreProvider.getInstance().getUnionModule().memberFlagOf(flag);
    }

    @Override
    public boolean isMuted() {
        String userOwner = CoreProvider.getInstance().getUserModule().getUserName();
        UnionModule unionModule = CoreProvider.getInstance().getUnionModule();
        // Checks run in this order: false if the logged-in user is not a manager; false if the
        // member is an admin; true if the member is not a manager; true if the logged-in user is
        // an admin; otherwise false. For example, a logged-in manager looking at a plain member
        // gets true.
        if (!unionModule.isMemberManager(getRoomId(),userOwner)) {
            return false;
        } else if (unionModule.isMemberAdmin(getRoomId(),getUserName())) {
            return false;
        } else if (!unionModule.isMemberManager(getRoomId(),getUserName())) {
            return true;
        } else if (unionModule.isMemberAdmin(getRoomId(),userOwner)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setRemark(String remark) {
        // Writes the remark as the member's display name in this room, and MuteCallback receives
        // the result.
        CoreProvider.getInstance().getUnionModule().setMemberDisplayName(mRoomId, userName, remark,  new MuteCallback(this, getRouter()));
    }

    @Override
    public int getMemberCount() {
        // Returns the logged-in user's level in this room, taken from that user's flag through
        // memberFlagOf, or 0 when no info for that user is cached.
        String loginUserName = CoreProvider.getInstance().getUserModule().getLoginUser().getUserName();
        UnionMemberInfo info = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, loginUserName);
        if (info != null) {
            return CoreProvider.getInstance().getUnionModule().memberFlagOf(info.getIFlag());
        }
        return 0;
    }

    @Override
    public boolean canManage() {
        // Counts members whose level is 2 and returns true once the count reaches the room's
        // maximum admin count. For example, 3 such members against a maximum of 3 gives true, and
        // 2 gives false. A null or empty list returns false without reading the room info.
        List<UnionMemberInfo> memberInfoList = CoreProvider.getInstance().getUnionModule().getMembersByJoinTime(mRoomId);
        int adminCount = 0;
        if (memberInfoList != null && memberInfoList.size() > 0 ) {
            for (UnionMemberInfo memberInfo : memberInfoList) {
                int flag = CoreProvider.getInstance().getUnionModule().memberFlagOf(memberInfo.getIFlag());
                if (flag == 2) {
                    adminCount ++;
                }
            }
            int maxAdminCount = CoreProvider.getInstance().getUnionModule().getUnionInfo(mRoomId).getIMaxAdminCount();
            if (adminCount >= maxAdminCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isFriend() {
        //判断是否是自己
        String loginName = CoreProvider.getInstance().getUserModule().getLoginUser().getUserName();
        // An empty login name never matches, so it never counts as self.
        if (!TextUtils.isEmpty(loginName) && loginName.equals(userName)) {
            return true;
        }
        return false;
    }

    @Override
    public String getDisplayName() {
        UnionMemberInfo info = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, userName);
        if (info != null) {
            return info.getTDisplayName();
        }
        return null;
    }

    @Override
    public String getNickName() {
        UnionMemberInfo info = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, userName);
        if (info != null) {
            return info.getNickName();
        }
        return null;
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public String getUnionName() {
        // The room info from queryUnionInfo is dereferenced directly, so it must exist for this
        // room.
        return CoreProvider.getInstance().getUnionModule().queryUnionInfo(mRoomId).getPcChatRoomName();
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public final void refreshMemberList() {
        CoreProvider.getInstance().getTaskModule()
                .execute(new RefreshMemberListCallback(this, getRouter()));
    }

    @Override
    public void kickMember() {
        // Makes no union module call. It posts a UnionEvent with action 1000 on the default
        // EventBus for its subscribers to handle.
        UnionEvent event = new UnionEvent();
        event.action = 1000;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void leaveUnion() {
        UnionMemberInfo info = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, userName);
        if (info != null && !TextUtils.isEmpty(info.getUserName())) {
            // For a cached member with a non-empty user name, sets the member's flag to 0 with the
            // boolean false. CancelManagerCallback receives the result.
            CoreProvider.getInstance().getUnionModule().setMemberFlag(mRoomId, userName, 0L, false, new CancelManagerCallback(this, getRouter()));
        }
    }

    @Override
    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void inviteMember() {
        UnionMemberInfo info = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, userName);
        if (info != null && !TextUtils.isEmpty(info.getUserName())) {
            ArrayList<String> list = new ArrayList<>();
            list.add(info.getUserName());
            // Passes a one-element list holding the cached member's user name to
            // deleteChatRoomMembers, and ExcludeMemberCallback reports the outcome. Nothing
            // happens when no info or an empty user name is cached.
            CoreProvider.getInstance().getUnionModule().deleteChatRoomMembers(mRoomId, list, new ExcludeMemberCallback(this, getRouter()));
        }
    }

    @Override
    public String getAvatarUrl() {
        UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(getRoomId(), getUserName());
        if (unionMemberInfo == null) {
            return null;
        }
        return AvatarUrls.memberAvatarBigUrl(unionMemberInfo);
    }

    @Override
    public boolean isBlocked() {
        // The user module's user name must not be null, because equals is called on it.
        return CoreProvider.getInstance().getUserModule().getUserName().equals(getUserName());
    }

    @Override
    public boolean isRecommended() {
        UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(getRoomId(), getUserName());
        if (unionMemberInfo == null) {
            return false;
        }
        // Times are in seconds. The result is true while less than the shut-up duration has passed
        // since the shut-up time. For example, shut up at 1000 for 600 seconds gives true at 1500
        // and false at 1600. The member list refresh starts first, but the comparison uses the
        // info already read.
        long curTime = System.currentTimeMillis()/1000;
        refreshMemberList();
        return curTime - unionMemberInfo.getIShutUpTime() < unionMemberInfo.getIShutUpSeconds();
    }

    @Override
    public int getMemberFlag() {
        // Returns how many titles the room has, or 0 when the room id is 0 or the title list is
        // null.
        if (mRoomId != 0) {
            List<UnionMemberTitle> list = CoreProvider.getInstance().getUnionModule().getTitles(mRoomId);
            if (list != null) {
                return list.size();
            }
        }
        return 0;
    }

    @Override
    public void updateMemberInfo(long roomId, String userName, String url) {
        // Uses the room id and user name passed in, not the presenter's fields. setMemberHeadUrl
        // takes the URL before the user name, and IgnoreResultCallback is built with a null
        // tracker.
        CoreProvider.getInstance().getUnionModule().setMemberHeadUrl(roomId, url, userName, new IgnoreResultCallback(this, null));
    }
}
