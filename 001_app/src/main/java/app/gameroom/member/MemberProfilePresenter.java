/*
 * Backs a profile view for one member of one game room. The room id, member id and user name are
 * set from outside, and each lookup goes through the core provider's game room, contact and
 * account modules using those values. Results reach the screen through a ProfileListener. They
 * come either straight from refresh or from the room and group listeners that clearRecent
 * registers, which call the listener or refresh. Role changes and nickname edits go to the game
 * room module with callback objects that hold this presenter.
 */
package app.gameroom.member;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.lifecycle.delegate.ActivityDelegateImpl;
import album.media.GameRoomHelper;
import app.union.member3.MemberProfile;
import app.resources.strings.CoreProvider;

public class MemberProfilePresenter extends ActivityDelegateImpl implements MemberProfile {
    /**
     * Id of the member whose profile is shown. Together with mRoomId it keys every getMemberInfo
     * lookup.
     */
    public long memberId;
    /**
     * Starts at 0. findMemberByName and findMemberById treat 0 as "no room" and answer null
     * without a lookup.
     */
    public long mRoomId;
    /**
     * User name used by isFriend, isSelf and isCurrentUser. RoomEventListener also matches loaded
     * members against it.
     */
    public String userName;
    /**
     * May be null. Each caller in this package checks it before calling back.
     */
    public ProfileListener listener;

    public MemberProfilePresenter(ProfileListener profileListener) {
        mRoomId = 0L;
        listener = profileListener;
        setResumeEnabled(false);
    }

    /**
     * Static accessors that RoomEventListener and RoleUpdateListener use to reach this presenter's
     * state.
     */
    public static String userNameOf(MemberProfilePresenter memberProfilePresenter) {
        return memberProfilePresenter.userName;
    }

    public static ProfileListener listenerOf(MemberProfilePresenter memberProfilePresenter) {
        return memberProfilePresenter.listener;
    }

    @Override
    public void refresh() {
        // The member is looked up again on each call. Found gives onMemberUpdated and not found
        // gives onMemberMissing. A null listener gives neither.
        GameRoomMemberInfo info = getMemberInfo();
        if (info != null && listener != null) {
            listener.onMemberUpdated(info);
        } else if (info == null && listener != null) {
            listener.onMemberMissing();
        }
    }

    @Override
    public void clearRecent() {
        // Registers RoomEventListener with the game room module and RoomRefreshListener with the
        // contact module. This method does nothing else.
        addRequest(CoreProvider.getInstance().getGameRoomModule(), new RoomEventListener(this));
        addRequest(CoreProvider.getInstance().getContactModule(), new RoomRefreshListener(this));
    }

    @Override
    public boolean isFriend() {
        // A null user name is never a friend. Otherwise the contact module decides.
        if (userName == null) {
            return false;
        } else {
            return CoreProvider.getInstance().getContactModule().isFriend(userName);
        }
    }

    /**
     * Not cached, so each call reflects the module's current data for the mRoomId and memberId
     * pair. Callers here handle a null result.
     */
    public final GameRoomMemberInfo getMemberInfo() {
        return CoreProvider.getInstance().getGameRoomModule().getMember(mRoomId, memberId);
    }

    @Override
    public String getShowName() {
        GameRoomMemberInfo info = getMemberInfo();
        if (info != null) {
            // Returns the member's small avatar URL from GameRoomHelper, or null when the member
            // cannot be found.
            return GameRoomHelper.getMemberSmallHeadUrl(info);
        }
        return null;
    }

    @Override
    public boolean isRoomValid() {
        return CoreProvider.getInstance().getGameRoomModule().isRoomValid(mRoomId);
    }

    @Override
    public void promoteToManager() {
        GameRoomMemberInfo info = getMemberInfo();
        if (info == null) {
            return;
        }
        String selfName = CoreProvider.getInstance().getAccountModule().getUserName();
        // The current user's own membership in this room must also be found. If either lookup
        // fails, no request is sent.
        GameRoomMemberInfo selfInfo = CoreProvider.getInstance().getGameRoomModule().getMemberByName(mRoomId, selfName);
        if (selfInfo == null) {
            return;
        }
        // The current user is passed as the acting member and the profile member as the target.
        // RoleUpdateListener forwards the result code to the profile listener.
        CoreProvider.getInstance().getGameRoomModule().changeMemberRole(mRoomId, selfInfo, info, new RoleUpdateListener(this, getRouter()));
    }

    @Override
    public void changeNickname(long roomId, String displayName, String comment) {
        // The module receives comment before displayName. RoleNoopListener ignores the outcome and
        // is given a null RefTracker.
        CoreProvider.getInstance().getGameRoomModule().changeNickname(roomId, comment, displayName, new RoleNoopListener(this, null));
    }

    @Override
    public String getTitleText(Context activity) {
        GameRoomMemberInfo info = getMemberInfo();
        if (info != null && info.getITitleType() != null) {
            long titleType = info.getITitleType();
            // Title flag bits: 2 = lord, 4 = manager
            long n2 = CoreProvider.getInstance().getGameRoomModule().getTitleFlags(mRoomId, titleType);
            // The lord bit is tested first. Flags 6, with both bits set, give the lord text. Flags
            // 4 give the manager text. Flags 0 give common_txt_null.
            if ((n2 & 2L) != 0L) {
                return activity.getString(R.string.group_profile_member_txt_lord);
            }
            if ((n2 & 4L) != 0L) {
                return activity.getString(R.string.group_profile_member_txt_manager);
            }
            return activity.getString(R.string.common_txt_null);
        } else {
            return activity.getString(R.string.common_txt_null);
        }
    }

    @Override
    public String getGroupName() {
        return CoreProvider.getInstance().getGameRoomModule().getGroup(mRoomId).getTGroupName();
    }

    @Override
    public boolean isSelf() {
        if (userName == null) {
            return false;
        } else {
            // An empty account user name always gives false, so two empty names never count as the
            // same user.
            String selfName = CoreProvider.getInstance().getAccountModule().getUserName();
            return !TextUtils.isEmpty(selfName) && selfName.equals(userName);
        }
    }

    @Override
    public String getDisplayName() {
        GameRoomMemberInfo info = getMemberInfo();
        if (info != null) {
            return info.getTDisplayName();
        }
        return null;
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void postRefreshEvent() {
        UnionEvent unionEvent = new UnionEvent();
        // Posts a UnionEvent with action 1000 on the default EventBus for whatever subscribes to
        // UnionEvent.
        unionEvent.action = 1000;
        org.greenrobot.eventbus.EventBus.getDefault().post(unionEvent);
    }

    @Override
    public GameRoomMemberInfo findMemberByName(String targetName) {
        // With no room set, this returns null without querying the module.
        if (mRoomId == 0L) {
            return null;
        }
        return CoreProvider.getInstance().getGameRoomModule().getMemberByName(mRoomId, targetName);
    }

    @Override
    public String getTitleOrDefault(Context context) {
        GameRoomMemberInfo info = getMemberInfo();
        if (info != null && info.getITitleType() != null) {
            // A missing member, a missing title type, or an empty or null title name all fall back
            // to common_txt_null.
            String title = CoreProvider.getInstance().getGameRoomModule().getTitleName(mRoomId, info.getITitleType().longValue());
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return context.getString(R.string.common_txt_null);
    }

    @Override
    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public GameRoomMemberInfo findMemberById(long id) {
        // Like findMemberByName, this returns null for room 0. The id looked up here is
        // independent of the memberId field.
        if (mRoomId == 0L) {
            return null;
        }
        return CoreProvider.getInstance().getGameRoomModule().getMember(mRoomId, id);
    }

    @Override
    public String getSubtitle() {
        GameRoomMemberInfo info = getMemberInfo();
        if (info != null) {
            // Returns the member's big avatar URL from GameRoomHelper, or null when the member
            // cannot be found.
            return GameRoomHelper.getMemberBigHeadUrl(info);
        }
        return null;
    }

    @Override
    public boolean isCurrentUser() {
        // Compares the account user name with the stored one using equals, so a null stored name
        // gives false.
        return CoreProvider.getInstance().getAccountModule().getUserName().equals(getUserName());
    }

    @Override
    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

}
